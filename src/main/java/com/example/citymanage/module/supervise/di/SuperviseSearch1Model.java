/*
 * Model for the supervision search: it gets the Retrofit CommonService from the repository manager
 * and returns its search call as an Observable, with threading already set, so the presenter only
 * subscribes.
 */
package com.example.citymanage.module.supervise.di;

import com.example.citymanage.app.data.api.service.CommonService;
import com.example.citymanage.app.data.entity.SuperviseSearchEntity;
import com.example.citymanage.app.utils.HttpResultFunc;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

@ActivityScope
public class SuperviseSearch1Model extends BaseModel implements SuperviseSearch1Contract.Model {
    @Inject
    public SuperviseSearch1Model(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<SuperviseSearchEntity> search(String token, String keyword) {
        // The request runs on the IO scheduler and is delivered on the Android main thread, then
        // goes through HttpResultFunc; because map follows observeOn, HttpResultFunc also runs on
        // the main thread.
        return mRepositoryManager.obtainRetrofitService(CommonService.class)
                .superviseSearch(token, keyword)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>());
    }
}
