/*
 * Provides the two list requests: the points whose name matches a search, and the indicators of
 * one point. Each gets CommonService from the repository manager, runs on the io scheduler,
 * delivers on the main thread and maps the reply through HttpResultFunc.
 */
package com.example.citymanage.module.rectification.di;

import com.example.citymanage.app.data.api.service.CommonService;
import com.example.citymanage.app.data.entity.PointType1;
import com.example.citymanage.app.data.entity.RectificationQuotaDetail;
import com.example.citymanage.app.utils.HttpResultFunc;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class RectificationModel extends BaseModel implements RectificationContract.Model {
    @Inject
    public RectificationModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<List<PointType1>> pointList(String token, String pointName) {
        // pointName is passed through unchanged, including the empty string, so what it matches is
        // decided by the server.
        return mRepositoryManager.obtainRetrofitService(CommonService.class)
                .controlTypeList(token, pointName)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>());
    }

    @Override
    public Observable<List<RectificationQuotaDetail.CriTwo>> criList(String token, long typeId, long pointId) {
        // A point is identified by both its type id and its point id, passed in that order.
        return mRepositoryManager.obtainRetrofitService(CommonService.class)
                .controlTypeDetail(token, typeId, pointId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>());
    }
}
