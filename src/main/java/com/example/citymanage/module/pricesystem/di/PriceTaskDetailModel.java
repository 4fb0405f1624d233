/*
 * Fetches and saves task criteria through the common Retrofit service obtained from the repository
 * manager. Both calls build a request body from the parameter map, run on the io scheduler, and
 * deliver on the Android main thread. The response envelope is then unwrapped so subscribers get
 * data or a Boolean.
 */
package com.example.citymanage.module.pricesystem.di;

import com.example.citymanage.app.data.api.service.CommonService;
import com.example.citymanage.app.data.entity.PriceTaskDetailEntity;
import com.example.citymanage.app.utils.HttpResultFunc;
import com.example.citymanage.app.utils.HttpResultVoidFunc;
import com.example.citymanage.app.utils.RequestBodyFactory;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class PriceTaskDetailModel extends BaseModel implements PriceTaskDetailContract.Model {
    @Inject
    public PriceTaskDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<List<PriceTaskDetailEntity.PriceTaskDetail>> priceTaskDetailList(Map<String, Object> params) {
        // The criteria list envelope is unwrapped to the list itself by the result function.
        return mRepositoryManager.obtainRetrofitService(CommonService.class)
                .priceTaskDetailList(RequestBodyFactory.getInstance().build(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>());
    }

    @Override
    public Observable<Boolean> priceTaskSaveList(Map<String, Object> params) {
        // Saving maps the envelope with the void result function, giving a Boolean instead of
        // payload data.
        return mRepositoryManager.obtainRetrofitService(CommonService.class)
                .priceTaskSaveList(RequestBodyFactory.getInstance().build(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultVoidFunc());
    }
}
