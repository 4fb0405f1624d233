/*
 * Drives the main screen. On ON_CREATE it reads the saved token, then fetches the user profile and
 * the notice, and pull-to-refresh repeats those plus the home request. Every model call is bound
 * to the view's lifecycle and reports failures through the injected error handler. A home response
 * stores the trace settings and then triggers the permission request, whose result is persisted
 * and decides whether the location foreground service starts or stops. userCancel logs out by
 * removing the token, clearing web cookies and storage, stopping tracking and routing to login.
 */
package com.example.citymanage.module.main.di;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.citymanage.BuildConfig;
import com.example.citymanage.LocationForcegroundService;
import com.example.citymanage.app.data.entity.AMapTrack;
import com.example.citymanage.app.data.entity.EvaluationDecide;
import com.example.citymanage.app.data.entity.HomeEntity;
import com.example.citymanage.app.data.entity.MainNoticeEntity;
import com.example.citymanage.app.data.entity.PersonInfoEntity;
import com.example.citymanage.app.data.entity.PowerEntity;
import com.example.citymanage.app.utils.ProgressSubscriber;
import com.example.citymanage.app.utils.SPUtils;
import com.example.citymanage.weight.NoticeDialog;
import com.example.citymanage.weight.UpdateContentDialog;
import com.google.gson.JsonObject;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.RxLifecycleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.bugly.crashreport.CrashReport;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * ================================================
 * {@link IPresenter} 的实现类，以便 {@link Activity} 或 {@link Fragment} 决定使用哪些解决方案
 * {@link Presenter}
 */
@ActivityScope
public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.View> implements OnRefreshListener {
    /**
     * Handed to every ErrorHandleSubscriber. Both injected fields are set to null in onDestroy, so
     * a request started after that would get a null handler.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;

    /**
     * Trace settings from the most recent home response that had them; a response without a trace
     * keeps the earlier value. Tracking starts only when this is non-null.
     */
    private AMapTrack mAMapTrack;
    /**
     * Read from the "SP_Token" preference. request and userPrompt read it again when it is empty,
     * while the other calls use whatever value it holds.
     */
    private String mToken;
    private PowerEntity mPower;

    @Inject
    public MainPresenter(MainContract.Model model, MainContract.View rootView) {
        super(model, rootView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        // The token is read first because getUserInfo and requestNotice pass mToken to the model.
        mToken = DataHelper.getStringSF(mAppManager.getTopActivity(), "SP_Token");
        getUserInfo();
        requestNotice();
    }

    public void request() {
        if (TextUtils.isEmpty(mToken)) {
            mToken = DataHelper.getStringSF(mAppManager.getTopActivity(), "SP_Token");
        }
        // The version name is sent with the token. On success the home data is also saved under
        // "SP_Home".
        mModel.home(mToken, BuildConfig.VERSION_NAME).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HomeEntity>(mErrorHandler) {
                    @Override
                    public void onNext(HomeEntity home) {
                        if (home.getTrace() != null) {
                            mAMapTrack = home.getTrace();
                        }
                        // mAMapTrack is assigned before getPower is called, so the permission
                        // callback sees this response's trace.
                        getPower();
                        DataHelper.saveDeviceData(mAppManager.getTopActivity(), "SP_Home", home);
                        mRootView.updateHome(home);
                        mRootView.hideLoading();//隐藏下拉刷新的进度条
                    }
                });
    }

    public void userPrompt() {
        if (TextUtils.isEmpty(mToken)) {
            mToken = DataHelper.getStringSF(mAppManager.getTopActivity(), "SP_Token");
        }
        mModel.userPrompt(mToken).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(mErrorHandler) {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // The dialog opens only when a "content" key exists and its string is
                        // non-empty; a missing key or "" shows nothing.
                        if (jsonObject.has("content") && !TextUtils.isEmpty(jsonObject.get("content").getAsString())) {
                            new UpdateContentDialog(mAppManager.getTopActivity(), jsonObject.get("content").getAsString()).show();
                        }
                    }
                });
    }

    public void requestNotice() {
        // The notice type is fixed at 2 here.
        mModel.mainNotice(mToken, BuildConfig.VERSION_NAME, 2).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<MainNoticeEntity>(mErrorHandler) {
                    @Override
                    public void onNext(MainNoticeEntity mainNotice) {
                        // A showNumber of 0 or less shows no dialog; 1 or more opens NoticeDialog.
                        // onRefresh calls this again, so each refresh can open it again.
                        if (mainNotice.getShowNumber() > 0) {
                            new NoticeDialog(mAppManager.getTopActivity(), mainNotice).show();
                        }
                    }
                });
    }

    public void getPower() {
        mModel.getPower(mToken).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<PowerEntity>(mErrorHandler) {
                    @Override
                    public void onNext(PowerEntity power) {
                        mPower = power;
                        // The permissions are persisted so that startTrack can read them later
                        // without a network call.
                        SPUtils.putObject(mAppManager.getTopActivity(), mPower);
                        // Without trace settings the service is left as it is. With them,
                        // supervise_trace 1 starts the foreground location service and any other
                        // value, for example 0, stops it.
                        if (mAMapTrack == null) return;
                        if (mPower.getSupervise_trace() == 1){
                            LocationForcegroundService.startService(mAppManager.getTopActivity(),mAMapTrack);
                        } else LocationForcegroundService.stopService(mAppManager.getTopActivity());
                    }
                });
    }

    private void getUserInfo() {
        mModel.userInfo(mToken).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<PersonInfoEntity>(mErrorHandler) {
                    @Override
                    public void onNext(PersonInfoEntity user) {
                        // The mobile number becomes the Bugly crash-report user id. The profile is
                        // then saved under "SP_UserInfo" before the view is updated.
                        CrashReport.setUserId(user.getMobile());
                        DataHelper.saveDeviceData(mAppManager.getTopActivity(), "SP_UserInfo", user);
                        mRootView.updateUserInfo(user);
                        mRootView.hideLoading();//隐藏下拉刷新的进度条
                    }
                });
    }

    public void requestEvalDecide() {
        mModel.evaluationDecide(mToken).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<EvaluationDecide>(mErrorHandler) {
                    @Override
                    public void onNext(EvaluationDecide evaluationDecide) {
                        // Routes by decision type: 0 opens the evaluation page, 1 opens the type
                        // page with the whole result as KEY_OBJECT, 2 opens the confirmation page
                        // and 3 opens the rectification page. Any other value does nothing.
                        if (evaluationDecide.getType() == 0) {
                            ARouter.getInstance().build("/PAGE/gjevaluation/main").navigation();
                        } else if (evaluationDecide.getType() == 1) {
                            ARouter.getInstance().build("/PAGE/neimeng/ducha/type")
                                    .withObject("KEY_OBJECT", evaluationDecide).navigation();
                        } else if(evaluationDecide.getType() == 3){
                            ARouter.getInstance().build("/PAGE/rectification/main").navigation();
                        }else if(evaluationDecide.getType() == 2){
                            ARouter.getInstance().build("/PAGE/neimeng/ducha/sure").navigation();
                        }
                    }
                });
    }

    public void userCancel() {
        mModel.userCancel(mToken).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ProgressSubscriber<Boolean>(mAppManager.getTopActivity(), mErrorHandler) {
                    @Override
                    public void onNext(Boolean result) {
                        // The Boolean result is not inspected, so any emitted value, including
                        // false, runs the full logout sequence below.
                        super.onNext(result);
                        DataHelper.removeSF(mAppManager.getTopActivity(), "SP_Token");
                        removeCache();
                        stopTrack();
                        ARouter.getInstance().build("/PAGE/base/login").navigation();
                        // The main view is finished last, after the login route has been started.
                        mRootView.killMyself();
                    }
                });
    }

    /**
     * 清除cookie
     */
    public void removeCache() {
        // createInstance has to run before CookieSyncManager.getInstance, which the pre-Lollipop
        // branch calls.
        CookieSyncManager.createInstance(mAppManager.getTopActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        // From API 21 cookies are removed asynchronously with no callbacks, and flush persists the
        // change. Older versions use the removeAllCookie and sync pair instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } else {
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        // WebView storage data is cleared on every API level.
        WebStorage.getInstance().deleteAllData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing these references releases the injected objects together with the presenter.
        this.mErrorHandler = null;
        this.mAppManager = null;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh reruns the home, user-info and notice requests. Both request and getUserInfo
        // call hideLoading, so the indicator hides when the first of them succeeds.
        request();
        getUserInfo();
        requestNotice();
    }

    public void startTrack() {
        if (mAMapTrack == null) {
            return;
        }
        // Reads the permissions persisted by getPower, possibly from an earlier session, rather
        // than mPower. Nothing starts until a home response has supplied trace settings.
        if (SPUtils.getObject(mAppManager.getTopActivity(), PowerEntity.class).getSupervise_trace() == 1) {
            LocationForcegroundService.startService(mAppManager.getTopActivity(), mAMapTrack);
        }
    }

    public void stopTrack() {
        // Stops the service regardless of trace settings or permissions; userCancel calls this
        // during logout.
        LocationForcegroundService.stopService(mAppManager.getTopActivity());
    }

}
