/*
 * Runs the reply flow for one supervision. getToken fetches OSS credentials in advance and keeps
 * them together with an uploader. uploadPic uploads the local files among the screen's media slots
 * and passes every filled slot to the View's send. replay posts the reply and closes the screen. A
 * successful getToken must come before uploadPic can upload local files; otherwise uploadPic
 * repeats the credential request with the remembered arguments and returns. cancelTask and
 * onDestroy stop uploads and the reply request.
 */
package com.example.citymanage.module.supervise.di;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.example.citymanage.app.data.entity.AliGatherOss;
import com.example.citymanage.app.data.entity.MediaInfo;
import com.example.citymanage.app.data.entity.PostFileBean;
import com.example.citymanage.app.utils.OssService;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class SuperviseReplyPresenter extends BasePresenter<SuperviseReplyContract.Model, SuperviseReplyContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    /**
     * mToken and mSupId are remembered by getToken so uploadPic can repeat the credential request.
     */
    private String mToken;
    private long mSupId;
    /**
     * Null until a credential response arrives. It is set in the same callback as ossService, so
     * the two are either both set or both unset.
     */
    private AliGatherOss mOss;
    private OssService ossService;
    private Disposable mTask;

    @Inject
    public SuperviseReplyPresenter(SuperviseReplyContract.Model model, SuperviseReplyContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取上传凭证 for this supervision's reply files
     */
    public void getToken(String token, long supId) {
        mToken = token;
        mSupId = supId;
        // This request sets no onSubscribe, so cancelTask does not dispose it. A failed fetch
        // leaves mOss as it was.
        mModel.getToken(token, supId)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<AliGatherOss>(mErrorHandler) {
                    @Override
                    public void onNext(AliGatherOss oss) {
                        AliGatherOss.OssTokenBean ossToken = oss.getOssToken();
                        mOss = oss;
                        ossService = new OssService(mApplication, new OSSStsTokenCredentialProvider(ossToken.getKeyId(), ossToken.getKeySecret(), ossToken.getToken()));
                    }
                });
    }

    /**
     * Uploads the slots holding a local file and hands every filled slot to send, each with the
     * id of the file it answers; a slot already on the server keeps its key.
     */
    public void uploadPic(List<MediaInfo> slots) {
        List<String> paths = new ArrayList<>();
        for (MediaInfo slot : slots) {
            // Empty slots are skipped. Slots already holding a server file ("http" prefix) are not
            // uploaded again.
            if (!TextUtils.isEmpty(slot.getFileUrl()) && !slot.getFileUrl().startsWith("http")) {
                paths.add(slot.getFileUrl());
            }
        }
        // The check applies only when there are local files. If only server files are present, the
        // method continues even without credentials.
        if (!paths.isEmpty() && mOss == null) {
            // Without credentials nothing is uploaded: they are asked for again.
            mRootView.showMessage("获取阿里token失败");
            getToken(mToken, mSupId);
            return;
        }
        mRootView.showLoading();
        // After uploading, the whole slot list is rebuilt in order. Each non-empty slot becomes a
        // PostFileBean carrying its file id, with type 2 for a URL ending in "mp4" and type 1
        // otherwise.
        OssService.UploadListener done = (uploaded, failed) -> {
            if (mRootView == null) {
                return;
            }
            // One failed file stops the send entirely.
            if (!failed.isEmpty()) {
                mRootView.hideLoading();
                mRootView.showMessage("文件上传失败");
                return;
            }
            // Each local slot takes the next uploaded entry in turn. Pairing a slot with its file
            // therefore relies on the map iterating in the same order as paths.
            Iterator<Map.Entry<String, String>> keys = uploaded.entrySet().iterator();
            List<PostFileBean> files = new ArrayList<>();
            for (MediaInfo slot : slots) {
                String url = slot.getFileUrl();
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                PostFileBean bean = new PostFileBean();
                bean.setFileId(slot.getFileId());
                bean.setType(url.endsWith("mp4") ? 2 : 1);
                if (url.startsWith("http")) {
                    // A server file keeps its object key, which is the URL path without its
                    // leading slash. For example, the path "/dir/a.jpg" gives key "dir/a.jpg" and
                    // name "a.jpg".
                    bean.setKey(Uri.parse(url).getPath().substring(1));
                    bean.setName(Uri.parse(url).getLastPathSegment());
                } else {
                    Map.Entry<String, String> key = keys.next();
                    bean.setKey(key.getKey());
                    bean.setName(key.getValue());
                }
                files.add(bean);
            }
            mRootView.send(files);
        };
        // With nothing to upload, done runs at once with empty results, so slots holding server
        // files still reach send.
        if (paths.isEmpty()) {
            done.onFinish(Collections.emptyMap(), Collections.emptyList());
        } else {
            // ossService cannot be null here, because it is set together with mOss, and the check
            // above returned if mOss was null.
            ossService.uploadData(paths, mOss.getOssToken().getBucket(), mOss.getFilePath(), done);
        }
    }

    public void replay(Map<String, Object> params) {
        // Shows loading, then hides it when the request ends in any way. Any emitted value closes
        // the screen.
        mRootView.showLoading();
        mModel.replay(params)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doFinally(() -> {
                    if (mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .subscribe(new ErrorHandleSubscriber<Boolean>(mErrorHandler) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mTask = d;
                    }

                    @Override
                    public void onNext(Boolean ok) {
                        mRootView.killMyself();
                    }
                });
    }

    /**
     * Either field may still be null if nothing has started yet.
     */
    public void cancelTask() {
        if (ossService != null) {
            ossService.cancleTasks();
        }
        if (mTask != null) {
            mTask.dispose();
        }
    }

    @Override
    public void onDestroy() {
        // Pending uploads and the reply request are stopped before the base teardown, and the
        // error handler is cleared afterwards.
        cancelTask();
        super.onDestroy();
        mErrorHandler = null;
    }
}
