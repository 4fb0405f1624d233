/*
 * Runs the portrait upload in three steps: fetch OSS credentials, upload the picked file to OSS,
 * then save the uploaded key as the portrait. getToken must succeed before uploadPic can work,
 * because uploadPic needs the OssService and AliGatherOss that getToken stores. Without them,
 * uploadPic shows an error and starts getToken again instead of uploading. The mToken read in
 * getToken is reused for the save call.
 */
package com.example.citymanage.module.main.di;

import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.example.citymanage.app.data.entity.AliGatherOss;
import com.example.citymanage.app.utils.OssService;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.RxLifecycleUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 头像上传: the upload token first, then the picked image to OSS, then the new portrait saved.
 */
@ActivityScope
public class MyInfoPresenter extends BasePresenter<MyInfoContract.Model, MyInfoContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;

    private String mToken;
    /**
     * Set together in getToken's onNext and read by uploadPic; both stay null until credentials
     * arrive.
     */
    private AliGatherOss mOss;
    private OssService mOssService;

    @Inject
    public MyInfoPresenter(MyInfoContract.Model model, MyInfoContract.View rootView) {
        super(model, rootView);
    }

    public void getToken() {
        // Reads the login token from the top activity's preferences on each call. On failure
        // nothing is stored and the error handler reports it.
        mToken = DataHelper.getStringSF(mAppManager.getTopActivity(), "SP_Token");
        mModel.getAvatarToken(mToken).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<AliGatherOss>(mErrorHandler) {
                    @Override
                    public void onNext(AliGatherOss oss) {
                        mOss = oss;
                        AliGatherOss.OssTokenBean token = oss.getOssToken();
                        // Builds the OSS client from the key id, secret and security token in the
                        // reply.
                        mOssService = new OssService(mAppManager.getTopActivity(),
                                new OSSStsTokenCredentialProvider(token.getKeyId(), token.getKeySecret(), token.getToken()));
                    }
                });
    }

    public void uploadPic(List<String> paths) {
        // With no client, the user is told and a new credential fetch starts, but the given paths
        // are dropped, so uploadPic must be called again once the fetch succeeds.
        if (mOssService == null) {
            mRootView.showMessage("获取阿里云token失败");
            getToken();
            return;
        }
        mRootView.showLoading();
        mOssService.uploadData(paths, mOss.getOssToken().getBucket(), mOss.getFilePath(), (uploaded, failed) -> {
            // The callback may arrive after the view is gone; a null view ends it without touching
            // the screen.
            if (mRootView == null) return;
            // Any failed path, or no uploads at all, stops the save. For example, two paths with
            // one failing still show the retry message.
            if (!failed.isEmpty() || uploaded.isEmpty()) {
                mRootView.hideLoading();
                mRootView.showMessage("出现上传错误，请重试");
                return;
            }
            Map<String, Object> params = new HashMap<>();
            // Only the first key in the uploaded map's iteration order is saved as the portrait,
            // so any other uploaded files go unused.
            params.put("portrait", uploaded.keySet().iterator().next());
            mModel.saveAvatar(mToken, params).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<Boolean>(mErrorHandler) {
                        @Override
                        public void onNext(Boolean ok) {
                            mRootView.hideLoading();
                            mRootView.updateAvatar();
                        }

                        // Loading is hidden on both outcomes, and onError still calls the parent
                        // so the error handler reports the failure.
                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            mRootView.hideLoading();
                        }
                    });
        });
    }

    /**
     * Cancels running upload tasks; before credentials arrive there is no client and this does
     * nothing.
     */
    public void cancelTask() {
        if (mOssService != null) {
            mOssService.cancleTasks();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the injected handler and app manager after the parent's cleanup.
        this.mErrorHandler = null;
        this.mAppManager = null;
    }
}
