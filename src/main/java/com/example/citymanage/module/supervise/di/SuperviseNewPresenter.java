/*
 * Drives the create and edit supervision screens. It uploads local pictures and videos to OSS
 * using short-lived credentials fetched from the server, then hands the resulting file records to
 * the View's send. The finished request is posted through submitSend or submitSpotSend. Each
 * upload runs as a chain: token request, then pictures, then videos, with every step starting
 * inside the previous step's callback. mTask holds the last token or submit subscription and
 * ossService holds the current uploader, and cancelTask stops both. SuperviseEditPresenter
 * overrides tokenId so that the credentials belong to the supervision being edited.
 */
package com.example.citymanage.module.supervise.di;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.citymanage.app.constant.Constants;
import com.example.citymanage.app.data.entity.AliGatherOss;
import com.example.citymanage.app.data.entity.PostFileBean;
import com.example.citymanage.app.data.entity.PowerEntity;
import com.example.citymanage.app.utils.OssService;
import com.example.citymanage.app.utils.SPUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.RxLifecycleUtils;

import org.jaaksi.pickerview.picker.MixedTimePicker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class SuperviseNewPresenter extends BasePresenter<SuperviseNewContract.Model, SuperviseNewContract.View> implements BaseQuickAdapter.OnItemClickListener {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    /**
     * Created by initTimePicker and null until that method has run.
     */
    private MixedTimePicker mTimePicker;
    /**
     * Replaced by a new instance on every credential response. It is kept so cancelTask can stop
     * its uploads.
     */
    private OssService ossService;
    /**
     * Holds the subscription most recently started by upload or submit. Starting another one
     * overwrites it without disposing the earlier one.
     */
    private Disposable mTask;

    @Inject
    public SuperviseNewPresenter(SuperviseNewContract.Model model, SuperviseNewContract.View rootView) {
        super(model, rootView);
    }

    /**
     * The argument must be both a Context and the picker's time listener. The picker offers date
     * and time selection together.
     */
    public <A extends Context & MixedTimePicker.OnTimeSelectListener> void initTimePicker(A activity) {
        mTimePicker = new MixedTimePicker.Builder(activity, MixedTimePicker.TYPE_DATE | MixedTimePicker.TYPE_TIME, activity).create();
    }

    public PowerEntity getPowerEn() {
        // Reads the PowerEntity stored through SPUtils in the application's preferences.
        return SPUtils.getObject(mApplication, PowerEntity.class);
    }

    /**
     * 上传凭证所属的督办, null for a new one
     */
    Long tokenId() {
        return null;
    }

    public void uploadPic(List<String> pictures) {
        // All three entry points share upload. An empty list on one side means only the other kind
        // is uploaded.
        upload(pictures, Collections.emptyList());
    }

    public void uploadVid(List<String> videos) {
        upload(Collections.emptyList(), videos);
    }

    public void uploadBoth(List<String> pictures, List<String> videos) {
        upload(pictures, videos);
    }

    /**
     * Uploads the local files (pictures first, then videos) and hands them to send. Paths that are
     * already on the server ("http...") are not uploaded: the screen adds them itself.
     */
    private void upload(List<String> pictures, List<String> videos) {
        // Server paths are filtered out before anything else. If no local files remain, send
        // receives an empty, non-null list immediately, with no loading dialog and no token
        // request.
        List<String> pics = local(pictures);
        List<String> vids = local(videos);
        List<PostFileBean> files = new ArrayList<>();
        if (pics.isEmpty() && vids.isEmpty()) {
            mRootView.send(files);
            return;
        }
        mRootView.showLoading();
        // The session token comes from preferences under "SP_Token". tokenId() is null here and
        // returns the supervision id in the edit subclass.
        mModel.getToken(DataHelper.getStringSF(mApplication, "SP_Token"), tokenId())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<AliGatherOss>(mErrorHandler) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so cancelTask can dispose the token request.
                        mTask = d;
                    }

                    @Override
                    public void onNext(AliGatherOss oss) {
                        AliGatherOss.OssTokenBean ossToken = oss.getOssToken();
                        // Builds a fresh uploader from the returned key id, secret and security
                        // token, replacing any earlier uploader.
                        ossService = new OssService(mApplication, new OSSStsTokenCredentialProvider(ossToken.getKeyId(), ossToken.getKeySecret(), ossToken.getToken()));
                        // Videos start only once the picture batch has reported back, so the two
                        // batches never overlap. Both batches go to the same bucket and file path.
                        ossService.uploadData(pics, ossToken.getBucket(), oss.getFilePath(), (picMap, picFailed) ->
                                ossService.uploadData(vids, ossToken.getBucket(), oss.getFilePath(), (vidMap, vidFailed) -> {
                                    // The screen may be gone by the time uploading ends. In that
                                    // case nothing is delivered.
                                    if (mRootView == null) {
                                        return;
                                    }
                                    // A single failed file in either batch aborts the send. Files
                                    // that did upload are not handed on.
                                    if (!picFailed.isEmpty() || !vidFailed.isEmpty()) {
                                        mRootView.hideLoading();
                                        mRootView.showMessage("文件上传失败");
                                        return;
                                    }
                                    // Type 1 marks pictures and type 2 marks videos, with all
                                    // pictures listed first. Within each batch the order is the
                                    // map's iteration order.
                                    add(files, picMap, 1);
                                    add(files, vidMap, 2);
                                    mRootView.send(files);
                                }));
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Hides the loading dialog shown before the request, then lets the shared
                        // error handler report the error.
                        mRootView.hideLoading();
                        super.onError(t);
                    }
                });
    }

    /**
     * Keeps only the paths that do not start with "http", so any http or https address is dropped.
     * For example, a list holding one local file path and one server address comes back with only
     * the local path.
     */
    private static List<String> local(List<String> paths) {
        List<String> list = new ArrayList<>();
        for (String path : paths) {
            if (!path.startsWith("http")) {
                list.add(path);
            }
        }
        return list;
    }

    /**
     * Adds one PostFileBean per map entry. The entry key becomes the bean key, the entry value
     * becomes the name, and every bean gets the given type.
     */
    private static void add(List<PostFileBean> files, Map<String, String> uploaded, int type) {
        for (Map.Entry<String, String> entry : uploaded.entrySet()) {
            PostFileBean bean = new PostFileBean();
            bean.setKey(entry.getKey());
            bean.setName(entry.getValue());
            bean.setType(type);
            files.add(bean);
        }
    }

    public void submitSend(Map<String, Object> params) {
        submit(mModel.submitSend(params));
    }

    public void submitSpotSend(Map<String, Object> params) {
        submit(mModel.submitSpotSend(params));
    }

    /**
     * Shows loading, then hides it in doFinally whether the request succeeds, fails or is
     * disposed. onNext does not read the Boolean, so any emitted value closes the screen.
     */
    private void submit(Observable<Boolean> request) {
        mRootView.showLoading();
        request.compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doFinally(() -> {
                    // The view may already be detached when the request ends.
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
     * Either field may still be null if no upload or request has started.
     */
    public void cancelTask() {
        if (ossService != null) {
            ossService.cancleTasks();
        }
        if (mTask != null) {
            mTask.dispose();
        }
    }

    /**
     * 点击收件人: the receiver list
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the receiver page with the adapter's whole data list, whichever row was tapped.
        ARouter.getInstance().build(Constants.PAGE_Supervise_Receiver)
                .withObject(Constants.KEY_LIST, adapter.getData())
                .navigation();
    }

    @Override
    public void onDestroy() {
        // Pending uploads and requests are stopped before the base teardown, and the error handler
        // is cleared afterwards.
        cancelTask();
        super.onDestroy();
        mErrorHandler = null;
    }
}
