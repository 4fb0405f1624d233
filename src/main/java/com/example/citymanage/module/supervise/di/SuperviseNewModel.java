/*
 * Network side of creating or editing a supervision, working through the Retrofit CommonService.
 * It fetches OSS upload credentials and posts either of two kinds of send request. Every call
 * subscribes on the io scheduler and delivers on the Android main thread. Each call then unwraps
 * the server's result wrapper, either to the credential object or to a Boolean.
 */
package com.example.citymanage.module.supervise.di;

import com.example.citymanage.app.data.api.service.CommonService;
import com.example.citymanage.app.data.entity.AliGatherOss;
import com.example.citymanage.app.utils.HttpResultFunc;
import com.example.citymanage.app.utils.HttpResultVoidFunc;
import com.example.citymanage.app.utils.RequestBodyFactory;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class SuperviseNewModel extends BaseModel implements SuperviseNewContract.Model {
    @Inject
    public SuperviseNewModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The service is looked up from the repository manager on every call rather than being kept in
     * a field.
     */
    private CommonService service() {
        return mRepositoryManager.obtainRetrofitService(CommonService.class);
    }

    @Override
    public Observable<AliGatherOss> getToken(String token, Long id) {
        // id is passed to the credential endpoint unchanged. It is null for a new supervision and
        // the supervision id when editing.
        return service().getLiveToken(token, id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>());
    }

    @Override
    public Observable<Boolean> submitSend(Map<String, Object> params) {
        // RequestBodyFactory turns params into the request body. submitSpotSend is identical apart
        // from its endpoint.
        return service().superviseSend(RequestBodyFactory.getInstance().build(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultVoidFunc());
    }

    @Override
    public Observable<Boolean> submitSpotSend(Map<String, Object> params) {
        return service().superviseSpotSend(RequestBodyFactory.getInstance().build(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultVoidFunc());
    }
}
