/*
 * Uploads files to OSS and then sends the notice. Each upload first asks the model for a token,
 * builds an OSS client from its STS credentials and uploads the paths. It turns the results into
 * PostFileBean entries tagged with a type and hands them to a callback. Attachments are uploaded
 * on their own and kept in mFjList; picture and video uploads merge those kept attachments into
 * the list passed to the view's send, and submitNotice posts the final request.
 */
package com.example.citymanage.module.notice.di;

import android.app.Application;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.citymanage.app.data.entity.AliGatherOss;
import com.example.citymanage.app.data.entity.ContactPerson;
import com.example.citymanage.app.data.entity.PostFileBean;
import com.example.citymanage.app.utils.OssService;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 创建通知: uploads attachments (type 3), images (1) and videos (2) to OSS, then sends the notice.
 */
@ActivityScope
public class CreateNoticePresenter extends BasePresenter<CreateNoticeContract.Model, CreateNoticeContract.View> implements BaseQuickAdapter.OnItemClickListener {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    /**
     * Replaced by every upload, so cancelTask reaches only the most recent client.
     */
    private OssService mOssService;
    //已上传的附件
    private final List<PostFileBean> mFjList = new ArrayList<>();

    @Inject
    public CreateNoticePresenter(CreateNoticeContract.Model model, CreateNoticeContract.View rootView) {
        super(model, rootView);
    }

    private String token() {
        return DataHelper.getStringSF(mApplication, "SP_Token");
    }

    public void uploadFj(List<String> paths) {
        // Cleared before uploading, so a repeated attachment upload replaces the kept list instead
        // of appending; if that upload fails, the list stays empty.
        mFjList.clear();
        upload(mModel.getOtherToken(token()), paths, 3, beans -> {
            mFjList.addAll(beans);
            mRootView.upFjFinish();
        });
    }

    public void uploadPic(List<String> paths) {
        upload(mModel.getOtherToken(token()), paths, 1, beans -> mRootView.send(withFj(beans)));
    }

    public void uploadVid(List<String> paths) {
        upload(mModel.getLiveToken(token()), paths, 2, beans -> mRootView.send(withFj(beans)));
    }

    public void uploadBoth(List<String> pics, List<String> videos) {
        // Videos start only after the pictures succeed. For example, two pictures, one video and
        // one kept attachment give send four beans: the pictures, then the video, then the
        // attachment.
        upload(mModel.getOtherToken(token()), pics, 1, picBeans -> upload(mModel.getLiveToken(token()), videos, 2, videoBeans -> {
            picBeans.addAll(videoBeans);
            mRootView.send(withFj(picBeans));
        }));
    }

    public List<PostFileBean> getFjList() {
        return mFjList;
    }

    /**
     * Appends to the list it is given and returns that same list rather than a copy.
     */
    private List<PostFileBean> withFj(List<PostFileBean> beans) {
        beans.addAll(mFjList);
        return beans;
    }

    private void upload(Observable<AliGatherOss> token, List<String> paths, int type, Uploaded next) {
        mRootView.showLoading();
        token.compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<AliGatherOss>(mErrorHandler) {
            @Override
            public void onNext(AliGatherOss oss) {
                AliGatherOss.OssTokenBean ossToken = oss.getOssToken();
                mOssService = new OssService(mApplication, new OSSStsTokenCredentialProvider(ossToken.getKeyId(),
                        ossToken.getKeySecret(), ossToken.getToken()));
                mOssService.uploadData(paths, ossToken.getBucket(), oss.getFilePath(), (uploaded, failed) -> {
                    // A null view means the screen has gone, and the result is dropped without
                    // touching it.
                    if (mRootView == null) {
                        return;
                    }
                    mRootView.hideLoading();
                    // One failed file abandons the whole batch: next is not called and nothing
                    // uploaded is kept.
                    if (failed.size() > 0) {
                        mRootView.showMessage("文件上传失败");
                        return;
                    }
                    List<PostFileBean> beans = new ArrayList<>();
                    // Each uploaded entry's key becomes the bean's key and its value the bean's
                    // name.
                    for (Map.Entry<String, String> entry : uploaded.entrySet()) {
                        PostFileBean bean = new PostFileBean();
                        bean.setKey(entry.getKey());
                        bean.setName(entry.getValue());
                        bean.setType(type);
                        beans.add(bean);
                    }
                    next.done(beans);
                });
            }

            @Override
            public void onError(Throwable t) {
                // Only a failed token request lands here; upload failures are reported through the
                // callback above.
                super.onError(t);
                mRootView.hideLoading();
            }
        });
    }

    public void submitNotice(Map<String, Object> map) {
        // Loading shows on subscribe and hides in doFinally, which runs on success, error and
        // disposal alike.
        mModel.submitNotice(map)
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Boolean>(mErrorHandler) {
                    @Override
                    public void onNext(Boolean ok) {
                        mRootView.showMessage("发送成功");
                        mRootView.killMyself();
                    }
                });
    }

    /**
     * 取消上传
     */
    public void cancelTask() {
        // Does nothing before the first upload has created a client.
        if (mOssService != null) {
            mOssService.cancleTasks();
        }
    }

    /**
     * 收件人详情
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Items come from the recipient adapter, so each is a ContactPerson whose id opens the
        // detail page.
        ContactPerson person = (ContactPerson) adapter.getItem(position);
        ARouter.getInstance().build("/PAGE/contact/detail").withLong("KEY_ID", person.getId()).navigation();
    }

    /**
     * Receives the beans built from one fully successful upload batch.
     */
    private interface Uploaded {
        void done(List<PostFileBean> beans);
    }
}
