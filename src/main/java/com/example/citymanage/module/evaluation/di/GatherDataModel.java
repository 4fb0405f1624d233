/*
 * Wraps the two CommonService calls used by the gathering screens: loading the criterion groups of
 * a point type, and updating an evaluation's status. Each request runs on the IO scheduler,
 * delivers on the main thread, and is unwrapped by an HttpResult function.
 */
package com.example.citymanage.module.evaluation.di;

import com.example.citymanage.app.data.api.service.CommonService;
import com.example.citymanage.app.data.entity.GatherListEntity;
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
public class GatherDataModel extends BaseModel implements GatherDataContract.Model {
    @Inject
    public GatherDataModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<GatherListEntity> getItemAll(String token, long pointTypeId) {
        // map comes after observeOn, so the response is unwrapped on the main thread.
        return mRepositoryManager.obtainRetrofitService(CommonService.class)
                .getStandardRefer(token, pointTypeId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>());
    }

    @Override
    public Observable<Boolean> updateStatus(Map<String, Object> option) {
        // The option map is sent as a JSON body; HttpResultVoidFunc turns the data-less reply into
        // a Boolean.
        return mRepositoryManager.obtainRetrofitService(CommonService.class)
                .updateEvalStatus(RequestBodyFactory.getInstance().build(option))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultVoidFunc());
    }
}
