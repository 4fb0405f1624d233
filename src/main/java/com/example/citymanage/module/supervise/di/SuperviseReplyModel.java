/*
 * Network side of replying to a supervision. It asks CommonService for OSS upload credentials tied
 * to the supervision id and posts the reply. Both calls subscribe on the io scheduler and deliver
 * on the Android main thread. Each call unwraps the server's wrapper, either to the credential
 * object or to a Boolean.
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
public class SuperviseReplyModel extends BaseModel implements SuperviseReplyContract.Model {
    @Inject
    public SuperviseReplyModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<AliGatherOss> getToken(String token, long supId) {
        // Uses the same credential endpoint as the new-supervision model, but here the supervision
        // id is a primitive and so is always present.
        return mRepositoryManager.obtainRetrofitService(CommonService.class)
                .getLiveToken(token, supId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>());
    }

    @Override
    public Observable<Boolean> replay(Map<String, Object> params) {
        // RequestBodyFactory turns params into the request body.
        return mRepositoryManager.obtainRetrofitService(CommonService.class)
                .superviseReplay(RequestBodyFactory.getInstance().build(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultVoidFunc());
    }
}
