/*
 * Drives the rectification detail screen. It loads the indicator's photo rows into the shared list
 * and adapter, gets temporary OSS credentials, and uploads a photo to OSS. After an upload it
 * records the new object key against the row, and it can submit the indicator for review.
 * getBizfilesTOKEN has to succeed before uploadFile2AliOss, because the upload needs the client
 * and folder path it stores; otherwise the upload is refused with a message. Upload callbacks
 * arrive off the main thread and are posted back to it before they touch the view.
 */
package com.example.citymanage.module.rectification.di;

import android.app.Application;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.example.citymanage.app.data.entity.AliGatherOss;
import com.example.citymanage.app.data.entity.RectificationDetailEntity;
import com.example.citymanage.app.utils.OssService;
import com.example.citymanage.app.utils.ProgressSubscriber;
import com.example.citymanage.module.rectification.adapter.RectificationDetailAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class RectificationDetailPresenter extends BasePresenter<RectificationDetailContract.Model, RectificationDetailContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    Application mApplication;
    @Inject
    List<RectificationDetailEntity> mList;
    @Inject
    RectificationDetailAdapter mAdapter;

    /**
     * Set together with mOssClient once the credential request succeeds. It supplies the bucket
     * and the folder prefix for object keys.
     */
    private AliGatherOss mOss;
    private OSSClient mOssClient;
    /**
     * Holds the most recent upload only so onDestroy can cancel it. Starting a second upload
     * replaces the reference.
     */
    private OSSAsyncTask mTask;

    @Inject
    public RectificationDetailPresenter(RectificationDetailContract.Model model, RectificationDetailContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Read from shared preferences on every request, so a token saved later is used without
     * rebuilding the presenter.
     */
    private String token() {
        return DataHelper.getStringSF(mApplication, "SP_Token");
    }

    public void getFileList(long typeId, long pointId, long id) {
        mModel.fileList(token(), typeId, pointId, id)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<RectificationDetailEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(List<RectificationDetailEntity> list) {
                        // Clearing and refilling keeps the same list object the adapter was built
                        // on. Assigning a new list would leave the adapter showing stale rows.
                        mList.clear();
                        mList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                        // The view receives the rows only after the adapter has been notified.
                        mRootView.updateRight(list);
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super hands the error to RxErrorHandler. The loading indicator is still
                        // hidden so it does not stay on screen after a failure.
                        super.onError(t);
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * 获取上传凭证 (STS) for this indicator's photos.
     */
    public void getBizfilesTOKEN(long typeId, long pointId, long id) {
        mModel.token(token(), typeId, pointId, id)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<AliGatherOss>(mErrorHandler) {
                    @Override
                    public void onNext(AliGatherOss oss) {
                        mOss = oss;
                        // The credentials become a client straight away. Until this runs,
                        // mOssClient stays null and uploads are refused.
                        AliGatherOss.OssTokenBean ossToken = oss.getOssToken();
                        ClientConfiguration conf = new ClientConfiguration();
                        // HTTP DNS is switched off, so the endpoint resolves through the normal
                        // system lookup.
                        conf.setHttpDnsEnable(false);
                        mOssClient = new OSSClient(mApplication, OssService.ENDPOINT, new OSSStsTokenCredentialProvider(
                                ossToken.getKeyId(), ossToken.getKeySecret(), ossToken.getToken()), conf);
                    }
                });
    }

    /**
     * Puts the photo into the indicator's OSS folder, reporting its progress, then makes it the
     * row's rectified photo.
     */
    public void uploadFile2AliOss(long bizFileId, String path) {
        // Null means the credential request has not succeeded yet. The user is told, and nothing
        // is sent.
        if (mOssClient == null) {
            mRootView.showMessage("获取阿里token失败");
            return;
        }
        // Keys are unique per upload. For example, folder "a/b", file /sdcard/x.jpg and time 1000
        // ms give "a/b/1000_x.jpg".
        String key = mOss.getFilePath() + "/" + System.currentTimeMillis() + "_" + new File(path).getName();
        PutObjectRequest request = new PutObjectRequest(mOss.getOssToken().getBucket(), key, path);
        // Multiplying before dividing, in long arithmetic, keeps the percentage exact: 512 of 2048
        // bytes gives 51200 / 2048 = 25. Dividing first would give 0 until the upload finished.
        request.setProgressCallback((r, currentSize, totalSize) -> mRootView.updatePro((int) (currentSize * 100 / totalSize)));
        mTask = mOssClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest r, PutObjectResult result) {
                // Success arrives on an OSS worker thread. It is posted to the main thread so that
                // fileChange and its ProgressSubscriber are set up there.
                AndroidSchedulers.mainThread().scheduleDirect(() -> fileChange(bizFileId, key));
            }

            @Override
            public void onFailure(PutObjectRequest r, ClientException clientException, ServiceException serviceException) {
                // Failure also reaches the view only through the main thread.
                AndroidSchedulers.mainThread().scheduleDirect(() -> mRootView.showMessage("出现上传错误，请重试"));
            }
        });
    }

    /**
     * Tells the server the row's new object key. The reply is the photo address that the view then
     * shows.
     */
    private void fileChange(long bizFileId, String key) {
        mModel.fileChange(token(), bizFileId, key)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ProgressSubscriber<String>(mAppManager.getTopActivity(), mErrorHandler) {
                    @Override
                    public void onNext(String url) {
                        mRootView.setReCamera(url);
                    }
                });
    }

    /**
     * 提交审核: the indicator goes for review and can no longer be changed.
     */
    public void bizfilesSubmit(long typeId, long pointId, long id) {
        mModel.submit(token(), typeId, pointId, id)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ProgressSubscriber<Boolean>(mAppManager.getTopActivity(), mErrorHandler) {
                    @Override
                    public void onNext(Boolean ok) {
                        mRootView.showMessage("提交成功");
                        // After a successful submit, the screen closes itself.
                        mRootView.killMyself();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancels a running upload before the base class tears the presenter down.
        if (mTask != null) {
            mTask.cancel();
        }
        super.onDestroy();
        // Cleared after super.onDestroy, so the presenter no longer holds the handler or the app
        // manager.
        this.mErrorHandler = null;
        this.mAppManager = null;
    }
}
