/*
 * Runs the camera screen for one evaluation task: the user picks a category in the left list and
 * an indicator in the right list, then takes photos or records clips of up to ten seconds into a
 * per-indicator folder under the task's gather directory. Item clicks go to the injected
 * presenter, which calls back into takePic, localMediaSelected or getRootPath. A photo stays
 * pending in mJpgName until one of the two save buttons renames it with a Y or N prefix, the last
 * captured coordinates and an optional user-typed name. Finishing the task checks for empty
 * indicator folders and a non-empty reference folder, then takes a one-shot location fix and sends
 * status 2 through the presenter. Other location fixes are reverse-geocoded, and the nearest road
 * is cached in shared preferences.
 */
package com.example.citymanage.module.evaluation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.RegeocodeRoad;
import com.example.citymanage.R;
import com.example.citymanage.app.PagePath;
import com.example.citymanage.app.base.MySupportActivity;
import com.example.citymanage.app.data.entity.PowerEntity;
import com.example.citymanage.app.data.entity.ReferenceEntity;
import com.example.citymanage.app.data.entity.TaskEntity;
import com.example.citymanage.app.event.OpenCameraEvent;
import com.example.citymanage.app.event.TrackCheckEvent;
import com.example.citymanage.app.utils.CommonUtils;
import com.example.citymanage.app.utils.SPUtils;
import com.example.citymanage.app.utils.TimeUtils;
import com.example.citymanage.module.evaluation.adapter.GatherDataLeftAdapter;
import com.example.citymanage.module.evaluation.adapter.GatherDataRightAdapter;
import com.example.citymanage.module.evaluation.di.DaggerGatherDataComponent;
import com.example.citymanage.module.evaluation.di.GatherDataContract;
import com.example.citymanage.module.evaluation.di.GatherDataModule;
import com.example.citymanage.module.evaluation.di.GatherDataPresenter;
import com.example.citymanage.module.gjevaluation.GJEvaluationDetailActivity;
import com.example.citymanage.module.video.SampleVideo;
import com.example.citymanage.weight.AlertDialog;
import com.example.citymanage.weight.camera.CameraSurfaceView3;
import com.example.citymanage.weight.camera.FileUtil;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DataHelper;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import butterknife.BindView;
import butterknife.OnClick;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 注意本类中有一个非常重要的属性 {@code @Inject GatherDataPresenter mPresenter} 将会在 {@code GatherDataComponent} 中被初始化
 */

@Route(path = PagePath.EVALUATION_GATHER)
public class GatherDataActivity extends MySupportActivity<GatherDataPresenter> implements GatherDataContract.View, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Views are bound by ButterKnife, so none of them can be used before the layout returned by
     * initView is inflated.
     */
    @BindView(R.id.camera_csf)
    CameraSurfaceView3 cameraCSF;
    @BindView(R.id.left_hide_ll)
    LinearLayout mLeftHideLL;
    @BindView(R.id.left_show_ll)
    LinearLayout mLeftShowLL;
    @BindView(R.id.ll_list)
    LinearLayout mListLL;
    @BindView(R.id.left_Rv)
    RecyclerView mLeftRV;
    @BindView(R.id.right_Rv)
    RecyclerView mRightRV;
    @BindView(R.id.iv_stop)
    LinearLayout mStopIV;
    @BindView(R.id.video_js)
    SampleVideo mVideoJS;
    @BindView(R.id.picture_iv)
    ImageView mPictureIv;
    @BindView(R.id.tv_time)
    TextView mTimeTV;
    @BindView(R.id.take_pic_ll)
    LinearLayout mTakePicLL;
    @BindView(R.id.take_pic_edit)
    EditText mNameEdit;
    @BindView(R.id.iv_flash)
    ImageView ivFlash;
    /**
     * Tracks the torch state locally, so each tap on iv_flash sends the opposite value to
     * switchLight.
     */
    private boolean isFlashOpen = false;

    /**
     * The adapters and their backing lists come from the Dagger module; the commit check edits
     * mLeftList and mRightList in place, then tells the adapters to refresh.
     */
    @Inject
    GatherDataLeftAdapter mLeftAdapter;
    @Inject
    List<ReferenceEntity> mLeftList;
    @Inject
    GatherDataRightAdapter mRightAdapter;
    @Inject
    List<ReferenceEntity.SubsBean> mRightList;

    private TaskEntity mEntity;//任务相关信息
    private String mToken;//token
    private Timer mTimer;//计时器
    private boolean isInVideo = false;//是否处于录像状态
    private boolean isFirst = true;
    private Map<String, Object> mMap;//公用请求map

    private String resZipFilePath;//点位文件目录
    private String mJpgName = "";//照片名字
    private String mVideoName = "";//视频名字
    public final int MSG_REC = 100;
    private int recordSeconds = 0;
    private String pointFileStr;//点位文件夹

    private int currentIndex;//下标，当前选中数据的下标

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerGatherDataComponent
                .builder()
                .appComponent(appComponent)
                .gatherDataModule(new GatherDataModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_gather_data;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        init();
        if (!EasyPermissions.hasPermissions(this, "android.permission.ACCESS_FINE_LOCATION")) {
            EasyPermissions.requestPermissions(this, "为了更好的体验,您需要授予我们定位权限", 0x01, "android.permission.ACCESS_FINE_LOCATION");
        }
        // Loads the category and indicator lists for this point type; the presenter fills the
        // injected lists.
        mPresenter.getItemAll(mToken, mEntity.getPointTypeId());
        // An early fix here only refreshes the cached address and does not change the task status.
        if (CommonUtils.isLocServiceEnable(activity)) {
            getLocation(false);
        }
    }

    /**
     * Permission flags read once in init from the stored PowerEntity; a value of 1 shows the name
     * field after a capture.
     */
    private int updateNamePower = 0;
    /**
     * When 1, finishing is blocked if any indicator folder has no files.
     */
    private int photoAllPower = 0;

    private void init() {
        mMap = new HashMap<>();//公用请求map
        mToken = DataHelper.getStringSF(activity, "SP_Token");
        mEntity = (TaskEntity) getIntent().getSerializableExtra("taskEntity");
        // The stored PowerEntity is read twice, once for each flag.
        updateNamePower = SPUtils.getObject(this, PowerEntity.class).getField_update_name();
        photoAllPower = SPUtils.getObject(this, PowerEntity.class).getField_photo_all();
        // Folder name is the trimmed district joined to the eval id, e.g. district " East " and
        // evalId 7 give "East_7".
        pointFileStr = mEntity.getDistrict().trim() + "_" + mEntity.getEvalId();
        mMap.put("token", mToken);
        mMap.put("pointId", mEntity.getPointId());
        mMap.put("evalId", mEntity.getEvalId());
        resZipFilePath = CommonUtils.getGatherFolderFile().getAbsolutePath() + "/" + pointFileStr;
        // Creates the task root and its reference subfolder up front, so the commit check can list
        // the reference folder.
        CommonUtils.initPath(resZipFilePath + "/");
        CommonUtils.initPath(resZipFilePath + "/参照物/");

        mLeftRV.setLayoutManager(new LinearLayoutManager(activity));
        mLeftAdapter.bindToRecyclerView(mLeftRV);

        mRightRV.setLayoutManager(new LinearLayoutManager(activity));
        mRightAdapter.bindToRecyclerView(mRightRV);

        // Taps on either list are handled by the presenter, which decides whether to switch
        // category or take a photo.
        mLeftAdapter.setOnItemClickListener(mPresenter);
        mRightAdapter.setOnItemClickListener(mPresenter);

        // A long press on an indicator starts a video instead of a photo, unless its file limit is
        // already reached.
        mRightAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (mRightAdapter.getItem(position).getSubFileLimit() <= mRightAdapter.getItem(position).getSubFilecurrent()) {
                showMessage("指标已满，无法录制视频");
                return true;
            }
            mListLL.setVisibility(View.GONE);
            // The clip's folder name joins the presenter's selected left value and the indicator's
            // subId.
            String taskP = mPresenter.getSelectLeft() + mRightAdapter.getData().get(position).getSubId();
            CommonUtils.initPath(resZipFilePath + "/" + taskP + "/");
            mVideoName = resZipFilePath + "/" + taskP + "/" + TimeUtils.date2String(new Date(), "yyyyMMddHHmmss") + ".mp4";
            isInVideo = true;
            mStopIV.setVisibility(View.VISIBLE);
            // A java.util.Timer ticks on its own thread, so each tick is posted to mHandler, which
            // updates the label on the main thread.
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message msg = Message.obtain();
                    msg.obj = "111";
                    msg.what = MSG_REC;
                    mHandler.sendMessage(msg);
                }
            }, 0, 1000);
            // The recording is capped at 10 000 ms; the callback handed to startRecord stops it
            // and swaps the camera preview for playback of the saved clip.
            cameraCSF.startRecord(10 * 1000, mVideoName, (mr, what, extra) -> {
                // The callback can arrive after the views were unbound, so it returns early when
                // the camera view is gone.
                if (cameraCSF == null) {
                    return;
                }
                cameraCSF.stopRecord();
                mVideoJS.setUp(mVideoName, true, "");
                mVideoJS.getBackButton().setVisibility(View.GONE);
                cameraCSF.setVisibility(View.GONE);
                mTakePicLL.setVisibility(View.VISIBLE);
                mNameEdit.setVisibility(View.GONE);
                mVideoJS.setVisibility(View.VISIBLE);
            });
            // Refreshes the cached address for this capture.
            getLocation(false);

            return true;
        });
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoJS.onVideoPause();
    }

    @Subscriber(tag = "TAG_camera_tag")
    void closeCamera(OpenCameraEvent event) {
        cameraCSF.closeCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume comes right after creation, so it is skipped; later resumes reopen the
        // camera if something closed it.
        if (isFirst) {
            isFirst = false;
            return;
        }
        if (cameraCSF.getCamera() == null) {
            cameraCSF.init(this);
        }
    }

    @OnClick({R.id.left_show_ll, R.id.hide_rl, R.id.toolbar_left, R.id.iv_stop, R.id.reference_tv, R.id.tv_recamera, R.id.tv_save_y, R.id.tv_save_n, R.id.commit_tv, R.id.iv_flash})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_show_ll:
                mLeftShowLL.setVisibility(View.GONE);
                mLeftHideLL.setVisibility(View.VISIBLE);
                break;
            case R.id.hide_rl:
                mLeftHideLL.setVisibility(View.GONE);
                mLeftShowLL.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_flash://闪光灯开关
                if (isFlashOpen) {
                    cameraCSF.switchLight(false);
                    isFlashOpen = false;
                } else {
                    cameraCSF.switchLight(true);
                    isFlashOpen = true;
                }
                break;
            case R.id.toolbar_left:
                killMyself();
                break;
            case R.id.iv_stop:
                // A manual stop does the same view swap as the recording callback and also cancels
                // the ticking timer.
                cameraCSF.stopRecord();
                mTimer.cancel();
                mTimeTV.setText("00:00 / 00:10");
                mVideoJS.setUp(mVideoName, true, "");
                mVideoJS.getBackButton().setVisibility(View.GONE);
                cameraCSF.setVisibility(View.GONE);
                mTakePicLL.setVisibility(View.VISIBLE);
                mNameEdit.setVisibility(View.GONE);
                mVideoJS.setVisibility(View.VISIBLE);
                break;
            case R.id.reference_tv://参照物
                ARouter.getInstance()
                        .build("/PAGE/evaluation/reference")
                        .withSerializable("taskEntity", mEntity)
                        .navigation();
                break;
            case R.id.tv_recamera://重新拍摄
                // Deletes whichever file the current capture mode produced, then returns to the
                // live preview.
                if (isInVideo) {
                    FileUtil.delete(mVideoName);
                } else {
                    FileUtil.delete(mJpgName);
                }
                resetCameraStatus();
                break;
            case R.id.tv_save_y:
                // Video clips are already saved in place, so only a pending photo is counted and
                // renamed here.
                if (!isInVideo) {
                    // currentIndex comes from the last takePic; if the right list has since
                    // shrunk, the photo is left as it is and the screen is reset.
                    if (mRightAdapter.getData().size() <= currentIndex) {//下标超出列表范围时直接重置
                        resetCameraStatus();
                        mRightAdapter.notifyDataSetChanged();
                        return;
                    }
                    String subId = mRightAdapter.getData().get(currentIndex).getSubId();
                    // The per-indicator count is kept in shared preferences under the subId and
                    // raised by one for each saved photo.
                    DataHelper.setIntergerSF(GatherDataActivity.this, subId, DataHelper.getIntergerSF(GatherDataActivity.this, subId) + 1);//将当前指标的采集数量加1
                    EventBus.getDefault().post(new TrackCheckEvent(0));

                    String photo_name = mNameEdit.getText().toString().trim();
                    // Keeps only ASCII letters and digits, CJK ideographs and a listed set of
                    // punctuation; every other character is removed.
                    String reg = "[^a-zA-Z0-9\u4e00-\u9fa5\\u3002\\uff0c\\u002d\\uff08\\uff09\\uff01\\u201c\\u201d\\u2018\\u2019\\uff1a\\,\\-\\(\\)\\!\"\\'\\:]";
                    photo_name = photo_name.replaceAll(reg, "");//过滤掉特殊字符
                    if (!TextUtils.isEmpty(photo_name)) {//如果照片名字不为空
                        int num = mJpgName.lastIndexOf("/");
                        String folder = mJpgName.substring(0, num);
                        String fileName = mJpgName.substring(num + 1);
                        // Example: photo ".../sub/T.jpg", latLon "L" and name "abc" become
                        // ".../sub/YT-L+abc.jpg"; with no latLon the name is ".../sub/YT+abc.jpg".
                        String path = TextUtils.isEmpty(latLon) ? folder + "/Y" + fileName :
                                folder + "/Y" + fileName.replace(".jpg", "-" + latLon + ".jpg");
                        FileUtil.reName(mJpgName, path.replace(".jpg", "+" + stringFilter(photo_name) + ".jpg"));
                    } else {//名字为空
                        // Without a typed name only the Y prefix and the optional "-latLon" suffix
                        // are added, e.g. ".../sub/YT-L.jpg".
                        int num = mJpgName.lastIndexOf("/");
                        String folder = mJpgName.substring(0, num);
                        String fileName = mJpgName.substring(num + 1);
                        FileUtil.reName(mJpgName, TextUtils.isEmpty(latLon) ? (folder + "/Y" + fileName) :
                                (folder + "/Y" + fileName.replace(".jpg", "-" + latLon + ".jpg")));
                    }
                }
                resetCameraStatus();
                mRightAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_save_n:
                if (!isInVideo) {
                    // Same steps as the Y branch, but the renamed photo gets an N prefix.
                    if (mRightAdapter.getData().size() <= currentIndex) {//下标超出列表范围时直接重置
                        resetCameraStatus();
                        mRightAdapter.notifyDataSetChanged();
                        return;
                    }
                    String subId = mRightAdapter.getData().get(currentIndex).getSubId();
                    DataHelper.setIntergerSF(GatherDataActivity.this, subId, DataHelper.getIntergerSF(GatherDataActivity.this, subId) + 1);//将当前指标的采集数量加1
                    EventBus.getDefault().post(new TrackCheckEvent(0));
                    String photo_name = mNameEdit.getText().toString().trim();
                    String reg = "[^a-zA-Z0-9\u4e00-\u9fa5\\u3002\\uff0c\\u002d\\uff08\\uff09\\uff01\\u201c\\u201d\\u2018\\u2019\\uff1a\\,\\-\\(\\)\\!\"\\'\\:]";
                    photo_name = photo_name.replaceAll(reg, "");//过滤掉特殊字符
                    if (!TextUtils.isEmpty(photo_name)) {//如果照片名字不为空
                        int num = mJpgName.lastIndexOf("/");
                        String folder = mJpgName.substring(0, num);
                        String fileName = mJpgName.substring(num + 1);
                        String path = TextUtils.isEmpty(latLon) ? folder + "/N" + fileName :
                                folder + "/N" + fileName.replace(".jpg", "-" + latLon + ".jpg");
                        FileUtil.reName(mJpgName, path.replace(".jpg", "+" + stringFilter(photo_name) + ".jpg"));
                    } else {//名字为空
                        int num = mJpgName.lastIndexOf("/");
                        String folder = mJpgName.substring(0, num);
                        String fileName = mJpgName.substring(num + 1);
                        FileUtil.reName(mJpgName, TextUtils.isEmpty(latLon) ? (folder + "/N" + fileName) :
                                (folder + "/N" + fileName.replace(".jpg", "-" + latLon + ".jpg")));
                    }
                }
                resetCameraStatus();
                mRightAdapter.notifyDataSetChanged();
                break;
            case R.id.commit_tv:
                // Clears every category selection, so that only the first empty indicator found
                // below ends up highlighted.
                for (ReferenceEntity referenceEntity : mLeftList) {
                    referenceEntity.setSelected(false);
                }
                boolean isBreak = false;
                int emptyGroup = 0;
                int emptyItem = 0;
                // Walks each category's indicators in order; the first indicator whose folder
                // lists no files is remembered and marked selected, and all others are unmarked.
                for (int i = 0; i < mLeftList.size(); i++) {
                    ReferenceEntity referenceEntity = mLeftList.get(i);
                    for (int j = 0; referenceEntity.getSubs() != null && j < referenceEntity.getSubs().size(); j++) {
                        ReferenceEntity.SubsBean subsBean = referenceEntity.getSubs().get(j);
                        // Indicator folders are looked up as root/parentId/subId/, a different
                        // layout from the folders takePic builds from taskP.
                        String resZipFolderPath = getRootPath() + "/" + subsBean.getParentId() + "/" + subsBean.getSubId() + "/";
                        List<String> paths = FileUtil.getAllFileNameInFold(resZipFolderPath);
                        if ((paths == null || paths.size() == 0) && !isBreak) {
                            emptyGroup = i;
                            emptyItem = j;
                            referenceEntity.setSelected(true);
                            subsBean.setSelected(true);
                            isBreak = true;
                        } else {
                            subsBean.setSelected(false);
                        }
                    }
                    // With photoAllPower 1 the check stops at the first category holding an empty
                    // indicator; otherwise empty indicators are only marked and finishing goes
                    // ahead.
                    if (isBreak && photoAllPower == 1) {
                        mPresenter.setSelectLeft(i);
                        // Copies into effectively final locals so the dialog's click lambda can
                        // capture them.
                        int finalEmptyGroup = emptyGroup;
                        int finalEmptyItem = emptyItem;
                        AlertDialog.builder(activity)
                                .setMsg("存在指标没有图片，请拍照后重试！")
                                .setPositiveButton("确定", v -> {
                                    mLeftAdapter.notifyDataSetChanged();
                                    mLeftRV.smoothScrollToPosition(finalEmptyGroup);
                                    mRightList.clear();
                                    mRightList.addAll(referenceEntity.getSubs());
                                    mRightAdapter.notifyDataSetChanged();
                                    mRightRV.smoothScrollToPosition(finalEmptyItem);
                                }).build().show();
                        return;
                    }
                }
                AlertDialog.builder(this)
                        .setMsg("确定完成测评任务？")
                        .setPositiveButton("确定", v -> {
                            // At least one reference file is required before the location fix that
                            // completes the task.
                            List<String> paths = FileUtil.getAllFileNameInFold(resZipFilePath + "/参照物/");
                            if (paths.size() == 0) {//如果没有参照物数据
                                showMessage("您的参照物文件为空，请先进行拍照!");
                            } else {//如果有参照物数据
                                if (CommonUtils.isLocServiceEnable(this)) {
                                    // The true flag makes the location callback send lat, lng and
                                    // status 2 instead of reverse-geocoding.
                                    getLocation(true);
                                } else {
                                    showMessage("请打开手机定位");
                                }
                            }
                        }).setNegativeButton("取消", v -> {
                })
                        .build()
                        .show();
                break;
        }
    }

    /**
     * Removes backslashes, slashes and dots from the typed name, so it cannot add folders or
     * another extension to the renamed file.
     */
    private String stringFilter(String str) throws PatternSyntaxException {
        String regEx = "[\\\\/.]";//去掉反斜杠、斜杠和点
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * Returns the screen to photo mode with the live preview; it also resets the recording counter
     * and label for the next clip.
     */
    private void resetCameraStatus() {
        isInVideo = false;//拍照
        cameraCSF.setVisibility(View.VISIBLE);
        mStopIV.setVisibility(View.GONE);
        mListLL.setVisibility(View.VISIBLE);
        mPictureIv.setVisibility(View.GONE);
        mTakePicLL.setVisibility(View.GONE);
        mNameEdit.setVisibility(View.GONE);
        recordSeconds = 0;
        mTimeTV.setText("00:00 / 00:10");
        mVideoJS.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        // Posts the toast to the UI thread, so callers on any thread can use it.
        runOnUiThread(() -> ArmsUtils.makeText(activity, message));
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showRightMenu(boolean isShow) {
        mRightRV.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getRootPath() {
        return resZipFilePath;
    }

    @Override
    public void localMediaSelected(ArrayList<LocalMedia> selectList, int type) {
        // Imported files go into the folder of the indicator selected on the right.
        CommonUtils.initPath(resZipFilePath + "/" + mPresenter.getSelectRight() + "/");
        if (selectList.size() > 0) {
            // One thread per selected file; each CpRunnable copies a single file and counts down
            // the shared latch.
            ExecutorService executorService = Executors.newFixedThreadPool(selectList.size());
            final CountDownLatch cdl = new CountDownLatch(selectList.size());//计数器
            for (int i = 0; i < selectList.size(); i++) {
                // Type 909 gives an N prefix and any other type gives Y; the loop index is
                // appended because the timestamp only changes once per second, e.g. two files
                // picked in one second end in "...0.jpg" and "...1.jpg".
                String tempName = resZipFilePath + "/" + mPresenter.getSelectRight() + "/"
                        + (type == 909 ? "N" : "Y")
                        + TimeUtils.date2String(new Date(), "yyyyMMddHHmmss") + i + ".jpg";//生成名字

                executorService.execute(new CpRunnable(cdl, selectList.get(i).getAvailablePath(), tempName));
            }
            // shutdown lets the queued copies finish but accepts no new tasks.
            executorService.shutdown();
        }
        mRightAdapter.notifyDataSetChanged();
    }

    @Override
    public void takePic(String taskP, int position) {
        // Photo capture is refused while a clip is recording, since both use the same camera view.
        if (isInVideo) {
            showMessage("请等待视频录制完成在进行拍照");
            return;
        }
        getLocation(false);
        // Remembered so the later save button knows which indicator's count to raise.
        currentIndex = position;
        CommonUtils.initPath(resZipFilePath + "/" + taskP + "/");
        mJpgName = resZipFilePath + "/" + taskP + "/" + TimeUtils.date2String(new Date(), "yyyyMMddHHmmss") + ".jpg";
        // The capture callback stores the coordinates reported by the camera view; the save
        // buttons put them into the file name.
        cameraCSF.capture(mJpgName, false, (bitmap, latLon) -> {
            this.latLon = latLon;

            GlideArms.with(activity)
                    .load(mJpgName)
                    .into(mPictureIv);

            mPictureIv.setVisibility(View.VISIBLE);
            mTakePicLL.setVisibility(View.VISIBLE);
            mNameEdit.setText("");

            // The name field appears only for users whose updateNamePower is 1; the save buttons
            // read it whether it is visible or not.
            mNameEdit.setVisibility(updateNamePower == 1 ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * Last coordinate string from a capture; when empty, the renamed file gets no "-latLon"
     * suffix.
     */
    private String latLon;

    @Override
    protected void onDestroy() {
        // Releases the most recently created location client before the activity is torn down.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
        if (cameraCSF != null) {
            cameraCSF.closeCamera();
        }


    }

    /**
     * Created with no explicit Looper, so it is bound to the thread that builds the activity and
     * can update views from the timer ticks.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_REC) {
                if (mTimeTV == null) {
                    return;
                }
                // The first tick shows 00:00 and each later tick adds a second; after 00:09 the
                // next tick shows 00:10, stops the timer and resets the counter.
                if (recordSeconds == 10) {
                    mTimer.cancel();
                    mTimeTV.setText("00:10 / 00:10");
                    recordSeconds = 0;
                    return;
                }
                mTimeTV.setText("00:0" + recordSeconds++ + " / 00:10");
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Holds the most recently created client; every getLocation call replaces it.
     */
    private AMapLocationClient mLocationClient = null;

    /**
     * @param isComplete 是否完成
     */
    public void getLocation(boolean isComplete) {
        // The geocoder is created lazily and reused; its results arrive in onRegeocodeSearched.
        if (geocodeSearch == null) {
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        }
        //初始化client
        AMapLocationClient client = mLocationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationListener mLocationListener = aMapLocation -> {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    //可在其中解析aMapLocation获取相应内容。
                    double lat = aMapLocation.getLatitude();//获取纬度
                    double lng = aMapLocation.getLongitude();//获取经度
                    if (isComplete) {
                        // Only positive latitude and longitude are accepted as a valid completion
                        // fix; zero or negative values show a retry message.
                        if (lat > 0 && lng > 0) {
                            mMap.put("evlLat", lat);
                            mMap.put("evlLag", lng);
                            mMap.put("status", 2);
                            mPresenter.updateStatus(mMap);
                        } else {
                            showMessage("位置信息获取失败，请稍后重试");
                        }
                    } else {
                        getAddressByLatlng(lat, lng);
                    }
                }
            }
            // Stops after the first callback, whether it succeeded or not, so each call gives at
            // most one fix. Every call builds a new client, and each callback stops and releases
            // its own.
            client.stopLocation();
            client.onDestroy();
        };

        //设置定位回调
        mLocationClient.setLocationListener(mLocationListener);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        // 使用高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // The 1000 ms interval has little effect, because the listener stops the client after its
        // first callback.
        mLocationOption.setInterval(1000);//设置定位间隔
        mLocationOption.setMockEnable(false); //不允许模拟位置
        mLocationOption.setHttpTimeOut(10000);//设置网络请求超时时间
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    private GeocodeSearch geocodeSearch;
    /**
     * Last point sent for reverse geocoding; it is attached to the road stored from the result.
     */
    LatLonPoint latLonPoint;

    private void getAddressByLatlng(double latitude, double longitude) {
        latLonPoint = new LatLonPoint(latitude, longitude);
        // Searches within 500 metres of the point, with coordinates given in the AMap ("autonavi")
        // system.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500f, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int i) {
        // Results without any road are dropped, so the cached address keeps its previous value.
        if (result == null || result.getRegeocodeAddress() == null
                || result.getRegeocodeAddress().getRoads() == null
                || result.getRegeocodeAddress().getRoads().isEmpty()) {
            return;
        }
        RegeocodeRoad road = result.getRegeocodeAddress().getRoads().get(0);
        // The first road's id field is reused to carry the formatted address, so the full address
        // is serialized along with the road.
        road.setId(result.getRegeocodeAddress().getFormatAddress());
        if (latLonPoint != null) {
            road.setLatLngPoint(latLonPoint);
        }
        // Stores the road as JSON plus the time it was saved, so readers can tell how old the
        // cached address is.
        DataHelper.setStringSF(activity, "SP_Address", new Gson().toJson(road));
        DataHelper.saveDeviceData(activity, "SP_Address_Time", System.currentTimeMillis());
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Copies one picked media file to its target name on a pool thread, then counts down the latch
     * shared by the batch.
     */
    static class CpRunnable implements Runnable {

        CountDownLatch cdl;
        String compressPath;
        String tempName;


        public CpRunnable(CountDownLatch cdl, String compressPath, String tempName) {
            this.cdl = cdl;
            this.compressPath = compressPath;
            this.tempName = tempName;
        }

        @Override
        public void run() {
            FileUtil.copyFile(compressPath, tempName);
            cdl.countDown();
        }
    }
}
