/*
 * Presenter for the supervision search: search reads the saved token, asks the model, and passes
 * each result to the view's showResult. The error handler and the app manager are injected fields,
 * and onDestroy clears them.
 */
package com.example.citymanage.module.supervise.di;

import android.app.Application;

import com.example.citymanage.app.data.entity.SuperviseSearchEntity;
import com.example.citymanage.app.utils.ProgressSubscriber;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.RxLifecycleUtils;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class SuperviseSearch1Presenter extends BasePresenter<SuperviseSearch1Contract.Model, SuperviseSearch1Contract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    Application mApplication;

    @Inject
    public SuperviseSearch1Presenter(SuperviseSearch1Contract.Model model, SuperviseSearch1Contract.View rootView) {
        super(model, rootView);
    }

    public void search(String keyword) {
        // The token is read again on every call, from the value stored under "SP_Token". Binding
        // to the view's lifecycle stops delivery once the view is destroyed, so showResult does
        // not reach a finished screen.
        mModel.search(DataHelper.getStringSF(mApplication, "SP_Token"), keyword).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ProgressSubscriber<SuperviseSearchEntity>(mAppManager.getTopActivity(), mErrorHandler) {
                    @Override
                    public void onNext(SuperviseSearchEntity result) {
                        mRootView.showResult(result);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so a later search on this presenter would get null for these
        // fields.
        mErrorHandler = null;
        mAppManager = null;
    }
}
