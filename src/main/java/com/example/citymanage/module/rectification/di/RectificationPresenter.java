/*
 * Loads the points to rectify into the shared tab list, and for each tab loads that point's
 * indicators. The first load, an empty search, starts from the ON_CREATE lifecycle callback, and
 * later searches replace the tabs. Both requests read the user token from shared preferences and
 * are bound to the view's lifecycle.
 */
package com.example.citymanage.module.rectification.di;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.example.citymanage.app.data.entity.PointType1;
import com.example.citymanage.app.data.entity.RectificationQuotaDetail;
import com.example.citymanage.app.utils.ProgressSubscriber;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.RxLifecycleUtils;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class RectificationPresenter extends BasePresenter<RectificationContract.Model, RectificationContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    Application mApplication;
    @Inject
    List<PointType1> mTabs;

    @Inject
    public RectificationPresenter(RectificationContract.Model model, RectificationContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Runs only if the presenter observes a lifecycle. It is the only place the first point load
     * is started.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        getPointList("");
    }

    /**
     * 搜索点位: the tabs become the points whose name holds the keyword (all for "").
     */
    public void getPointList(String pointName) {
        mModel.pointList(DataHelper.getStringSF(mApplication, "SP_Token"), pointName)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ProgressSubscriber<List<PointType1>>(mAppManager.getTopActivity(), mErrorHandler) {
                    @Override
                    public void onNext(List<PointType1> list) {
                        // The tab list is refilled in place, so anything holding this list sees
                        // the new points before showTabs runs. An empty result clears every tab.
                        mTabs.clear();
                        mTabs.addAll(list);
                        mRootView.showTabs();
                    }
                });
    }

    public void getCriList(PointType1 point) {
        // The point is captured by the callback, so each indicator list is shown against the tab
        // that asked for it, even if replies come back out of order.
        mModel.criList(DataHelper.getStringSF(mApplication, "SP_Token"), point.getTypeId(), point.getPointId())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<RectificationQuotaDetail.CriTwo>>(mErrorHandler) {
                    @Override
                    public void onNext(List<RectificationQuotaDetail.CriTwo> list) {
                        mRootView.showList(point, list);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy, so the presenter no longer holds the handler or the app
        // manager.
        this.mErrorHandler = null;
        this.mAppManager = null;
    }
}
