/*
 * Shows one evaluation question for answering: its content and standard, a choice-type or
 * file-type answer list, a photo grid, and a remark, all written back to the local GJQuestion
 * table. The question object arrives through routing. initData builds the photo list from the
 * question's own folder, with an add-photo placeholder at index 0, and then setData binds the
 * answer adapter by question type. update copies camera or gallery results into that folder on an
 * IO thread, and camera shots may be watermarked and stamped with a QR code built from the last
 * reverse-geocoded address, which getLocation refreshes before each camera launch. Answer taps and
 * free-text remarks mark the row as updated through saveDb, the clear action resets everything
 * after a server call, and leave blocks exit until the configured remark and photo requirements
 * are met.
 */
package com.example.citymanage.module.gjevaluation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.RegeocodeRoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.citymanage.R;
import com.example.citymanage.app.base.MySupportActivity;
import com.example.citymanage.app.dao.DaoManager;
import com.example.citymanage.app.dao.GJQuestionDao;
import com.example.citymanage.app.data.api.service.CommonService;
import com.example.citymanage.app.data.entity.GJAnswer;
import com.example.citymanage.app.data.entity.GJQuestion;
import com.example.citymanage.app.data.entity.PowerEntity;
import com.example.citymanage.app.data.entity.Remark;
import com.example.citymanage.app.event.GJUpdateEvent;
import com.example.citymanage.app.event.TrackCheckEvent;
import com.example.citymanage.app.utils.CommonUtils;
import com.example.citymanage.app.utils.GlideEngine;
import com.example.citymanage.app.utils.HttpResultVoidFunc;
import com.example.citymanage.app.utils.ImageUtilsKt;
import com.example.citymanage.app.utils.LubanEngine;
import com.example.citymanage.app.utils.MeSandboxFileEngine;
import com.example.citymanage.app.utils.ProgressSubscriber;
import com.example.citymanage.app.utils.SPUtils;
import com.example.citymanage.app.utils.TimeUtils;
import com.example.citymanage.app.utils.WatermarkSettings;
import com.example.citymanage.module.gjevaluation.adapter.ContentChild1Adapter;
import com.example.citymanage.module.gjevaluation.adapter.ContentChild2Adapter;
import com.example.citymanage.module.gjevaluation.adapter.GJDetailAdapter;
import com.example.citymanage.weight.AlertDialog;
import com.example.citymanage.weight.MaxHeightRecyclerView;
import com.example.citymanage.weight.PopupTips;
import com.example.citymanage.weight.RemarksDialog;
import com.example.citymanage.weight.TextEditDialog2;
import com.example.citymanage.weight.camera.FileUtil;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.RxLifecycleUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import butterknife.OnClick;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the photo grid's child-click listener, the remarks dialog's callback target and the
 * geocode search listener, so all three flows report back into this one activity.
 */
@Route(path = "/PAGE/gjevaluation/detail")
public class GJDetailActivity extends MySupportActivity implements BaseQuickAdapter.OnItemChildClickListener, RemarksDialog.ContactListener, GeocodeSearch.OnGeocodeSearchListener {

    private RxErrorHandler errorHandler;
    @Autowired(name = "evalId")
    long mEvalId;
    /**
     * Set in initData; saveDb and the clear callback fetch it again from DaoManager when it is
     * null.
     */
    GJQuestionDao mDao;
    private IRepositoryManager repositoryManager;

    GJDetailAdapter mAdapter;
    /**
     * setData creates only one of these two, chosen by question type, and the clear action picks
     * which one to refresh by the same type.
     */
    ContentChild1Adapter mChild1Adapter;  //文件类型
    ContentChild2Adapter mChild2Adapter;  //选择类型
    RecyclerView mRecyclerView;
    /**
     * Hosts whichever answer adapter setData binds, as a three-column grid or as a vertical list.
     */
    MaxHeightRecyclerView mRvAnswer;

    TextView content;
    TextView standard;
    TextView tv_count;
    TextView tv_tips;
    TextView tvRemark;
    LinearLayout ll_bz_bg;

    /**
     * Index 0 holds the add-photo placeholder added in initData and again after a clear, and real
     * photos follow it. The count shown is therefore size() - 1, and size() <= 1 means there are
     * no photos.
     */
    List<LocalMedia> mMediaList = new ArrayList<>();
    /**
     * Required: initData shows a toast and finishes the activity when routing supplies none.
     */
    @Autowired(name = "KEY_OBJECT")
    GJQuestion question;
    /**
     * Preset remark choices taken from the question in setData; when this list is empty, the
     * remark button falls back to a free-text editor.
     */
    private List<Remark> mRemarks = new ArrayList<>();

    /**
     * Checked as one set: camera and gallery picks go ahead only when every entry is granted, and
     * otherwise the whole set is requested again.
     */
    private String[] mPerms = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WAKE_LOCK,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private GeocodeSearch geocodeSearch;
    /**
     * Point of the latest reverse lookup, kept so that onRegeocodeSearched can attach coordinates
     * to the stored address.
     */
    LatLonPoint latLonPoint;

    /**
     * Refers only to the client most recently created by getLocation, so onDestroy can release it.
     */
    private AMapLocationClient mLocationClient = null;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        this.errorHandler = appComponent.rxErrorHandler();
        this.repositoryManager = appComponent.repositoryManager();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_gj_evaluation_content2;
    }

    @SuppressLint("FindViewByIdCast")
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (question == null) {
            ArmsUtils.makeText(activity, "尚未传入相关内容");
            finish();
            return;
        }
        // A remark already saved on the question puts the remark row into its edit state, the same
        // state the dialogs set after saving.
        if (question.getRemark() != null && !question.getRemark().isEmpty()) {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(question.getRemark());
            ll_bz_bg.setBackgroundColor(Color.parseColor("#FFA800"));
            tv_tips.setText("修改");
        }

        LocalMedia localMedia = new LocalMedia();
        // The placeholder has no path. Its mime type is set to one of two marker strings by the
        // camera setting, and a value of 1 selects the camera-and-gallery marker.
        localMedia.setMimeType(SPUtils.getObject(this, PowerEntity.class).getChina_camera() == 1 ? "Type/CameraGallery" : "Type/Camera");
        mMediaList.add(localMedia);
        // initList runs after the placeholder is added, so saved photos land at index 1 onward.
        initList();
        tv_count.setText("照片（" + (mMediaList.size() - 1) + "）");

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new GJDetailAdapter(mMediaList);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.bindToRecyclerView(mRecyclerView);

        mDao = DaoManager.getInstance().getDaoSession().getGJQuestionDao();

        // Permission is only requested here and setup continues either way; the camera and gallery
        // actions check it again before opening.
        if (!EasyPermissions.hasPermissions(this, mPerms)) {
            EasyPermissions.requestPermissions(this, "为了正常评测，请您同意权限申请", 1, mPerms);
        }

        setData(question);
    }

    /**
     * Rebuilds the grid from files already copied into this question's folder, so photos survive
     * leaving and reopening the screen. Each file becomes a LocalMedia with only its path set.
     * When listFiles returns null, as it does for a non-directory or an I/O error, only the
     * placeholder remains.
     */
    private void initList() {
        File[] files = new File(getPath()).listFiles();
        if (files == null) {
            Log.e("error", "空目录");
            return;
        }

        for (int i = 0; i < files.length; i++) {
            LocalMedia localMedia = new LocalMedia();
            // getPath ends with a separator, so plain concatenation gives the full file path.
            localMedia.setPath(getPath() + files[i].getName());
            mMediaList.add(localMedia);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.toolbar_left, R.id.add_bz, R.id.gj_content_clear, R.id.iv_tips})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                leave();
                break;
            case R.id.add_bz:
                RemarksDialog remarksDialog;
                // With no preset remarks, a free-text editor opens, prefilled with the current
                // remark when there is one. Otherwise the multi-choice RemarksDialog opens and
                // delivers its result to back().
                if (mRemarks == null || mRemarks.size() == 0) {
                    //自定义备注
                    TextEditDialog2 dialog2 = null;
                    if (question.getRemark() != null && !question.getRemark().isEmpty()) {
                        dialog2 = new TextEditDialog2(activity, "备注", question.getRemark());
                    } else {
                        dialog2 = new TextEditDialog2(activity, "备注");
                    }
                    dialog2.setYesOnclickListener(content -> {
                        tvRemark.setVisibility(View.VISIBLE);
                        tvRemark.setText(content);
                        question.setRemark(content);
                        // Saving through saveDb also sets the row's update flag to true.
                        saveDb(null);
                        ll_bz_bg.setBackgroundColor(Color.parseColor("#FFA800"));
                        tv_tips.setText("修改");
                    });
                    dialog2.show();
                } else {
                    remarksDialog = new RemarksDialog(activity, question.getRemark(), mRemarks, this);
                    remarksDialog.show();
                }
                break;
            case R.id.gj_content_clear:
                // Clearing happens on the server first: the remark, photos and answers are wiped
                // locally only in onNext, after the clear request succeeds.
                AlertDialog.builder(this).setMsg("是否清除测评内容？")
                        .setPositiveButton("确定", v -> {
                            repositoryManager.obtainRetrofitService(CommonService.class)
                                    .getQuestionClear(DataHelper.getStringSF(this, "SP_Token"), question.getEvalId(), question.getQuestionId())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .map(new HttpResultVoidFunc())
                                    .compose(RxLifecycleUtils.bindToLifecycle(this))
                                    .subscribe(new ProgressSubscriber<Boolean>(activity, errorHandler) {
                                        @Override
                                        public void onNext(Boolean aBoolean) {
                                            super.onNext(aBoolean);
                                            question.setRemark("");
                                            tvRemark.setVisibility(View.GONE);
                                            tvRemark.setText("");
                                            ll_bz_bg.setBackgroundColor(Color.parseColor("#2B83FA"));
                                            tv_tips.setText("添加备注");

                                            for (int k = mMediaList.size() - 1; k >= 0; k--) {
                                                LocalMedia media = mMediaList.get(k);
                                                // The placeholder has neither path and is skipped.
                                                // For real photos, the compressed and the original
                                                // file and the copy kept for the question are deleted.
                                                if (TextUtils.isEmpty(media.getPath()) && TextUtils.isEmpty(media.getCompressPath())) {
                                                    continue;
                                                }
                                                FileUtil.delete(media.getCompressPath());
                                                FileUtil.delete(media.getPath());
                                                FileUtil.delete(media.getSandboxPath());
                                            }

                                            // Once the files are deleted, the list is rebuilt
                                            // around a fresh placeholder, chosen by the camera
                                            // setting as in initData.
                                            mMediaList.clear();
                                            LocalMedia localMedia = new LocalMedia();
                                            localMedia.setMimeType(SPUtils.getObject(activity, PowerEntity.class).getChina_camera() == 1 ?
                                                    "Type/CameraGallery" : "Type/Camera");
                                            mMediaList.add(localMedia);
                                            mAdapter.notifyDataSetChanged();
                                            tv_count.setText("照片（0）");

                                            // Solutions are reset to empty strings, which leave()
                                            // treats as no selection for both question types.
                                            for (GJAnswer gjAnswer : question.getAnswerList()) {
                                                gjAnswer.setSolution("");
                                            }
                                            if (question.getQuestionType() == 1) {
                                                mChild1Adapter.notifyDataSetChanged();
                                            } else {
                                                mChild2Adapter.notifyDataSetChanged();
                                            }

                                            if (mDao == null)
                                                mDao = DaoManager.getInstance().getDaoSession().getGJQuestionDao();
                                            // Unlike saveDb, this sets the flag to false, so the
                                            // cleared question is stored as not updated.
                                            question.setUpdate(false);
                                            mDao.update(question);
                                            ArmsUtils.makeText(activity, "清除成功");
                                        }
                                    });
                        })
                        .setNegativeButton("取消", v -> {

                        })
                        .build().show();

                break;
            case R.id.iv_tips:
                // Shows question.getRemarks(), which is a different field from the editable
                // remark.
                PopupTips pop = new PopupTips(view.getContext());
                pop.setPopupGravity(Gravity.TOP | Gravity.RIGHT);
                pop.linkTo(view);
                pop.setText(question.getRemarks());
                pop.setOffsetX(-68);
                pop.setOffsetY(-10);
                pop.showPopupWindow(view);
                break;
        }
    }

    /**
     * Fills in the content and standard text and picks the answer UI by question type. Type 0
     * becomes a three-column single-choice grid whose taps are saved at once. Any other type
     * becomes a vertical list, and no click handler is set for it here.
     */
    public void setData(GJQuestion data) {
        content.setText(data.getContent());
        standard.setText(data.getStandard());
        mRemarks = data.getRemarkList();

        if (data.getQuestionType() == 0) {  //选择
            mChild2Adapter = new ContentChild2Adapter(data.getAnswerList());
            mChild2Adapter.bindToRecyclerView(mRvAnswer);
            mRvAnswer.setLayoutManager(new GridLayoutManager(this, 3));
            mChild2Adapter.setOnItemClickListener((adapter, view, position) -> {
                // Single selection: every answer is set to "false" and only the tapped position to
                // "true". For example, tapping position 1 of three answers leaves false, true,
                // false.
                for (int i = 0; i < data.getAnswerList().size(); i++) {
                    data.getAnswerList().get(i).setSolution("false");
                    if (i == position) {
                        data.getAnswerList().get(i).setSolution("true");
                        mChild2Adapter.notifyDataSetChanged();
                    }
                }
                // The choice is saved on every tap rather than on exit.
                saveDb(null);
            });
        } else {  //文件
            mChild1Adapter = new ContentChild1Adapter(data.getAnswerList());
            mRvAnswer.setLayoutManager(new LinearLayoutManager(this));
            mChild1Adapter.bindToRecyclerView(mRvAnswer);
            mChild1Adapter.notifyDataSetChanged();
        }
    }

    /**
     * Also reachable as an EventBus subscriber on tag TAG_gj_tag3. Direct calls pass null, since
     * the event's content is not read. Each save sets the update flag to true and then writes the
     * whole question row.
     */
    @Subscriber(tag = "TAG_gj_tag3")
    public void saveDb(GJUpdateEvent event) {
        if (mDao == null)
            mDao = DaoManager.getInstance().getDaoSession().getGJQuestionDao();
        question.setUpdate(true);
        mDao.update(question);
    }

    /**
     * Builds the per-question photo folder from the GJ folder, then evalId, a fixed ccevaluation
     * level and questionId, ending with a separator. The folder is created on demand, so callers
     * that write into it, such as update, can build file paths by concatenation.
     */
    private String getPath() {
        String CACHE_PATH = CommonUtils.getGJFolderFile() + File.separator + question.getEvalId() + File.separator + "ccevaluation"
                + File.separator + question.getQuestionId() + File.separator;
        File file = new File(CACHE_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        return CACHE_PATH;
    }

    /**
     * Positions are grid positions, so they count the placeholder at index 0.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.del_iv: //删除照片
                // A photo may exist as an original, a compressed file and a folder copy, so all
                // three paths are deleted before the entry is removed at its grid position.
                FileUtil.delete(mMediaList.get(position).getCompressPath());
                FileUtil.delete(mMediaList.get(position).getPath());
                FileUtil.delete(mMediaList.get(position).getSandboxPath());
                mMediaList.remove(position);
                mAdapter.notifyDataSetChanged();
                tv_count.setText("照片（" + (mMediaList.size() - 1) + "）");
                break;
            case R.id.pick_from_camera: //拍照
                if (EasyPermissions.hasPermissions(this, mPerms)) {
                    // Location is requested before the camera opens, so a fresh address may
                    // already be stored when the shot returns. update uses that address only if it
                    // is less than three minutes old.
                    getLocation();
                    PictureSelector.create(this)
                            .openCamera(SelectMimeType.ofImage())
                            .setCompressEngine(new LubanEngine())
                            .setSandboxFileEngine(new MeSandboxFileEngine())
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    if (result.size() > 0) {
                                        // true marks the batch as camera shots, the only kind that
                                        // update may watermark.
                                        update(result, true);
                                    }
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                } else {
                    EasyPermissions.requestPermissions(this, "本功能需要您赋予相应权限才可使用", 1, mPerms);
                }

                break;
            case R.id.pick_from_gallery: //相册
                if (EasyPermissions.hasPermissions(this, mPerms)) {
                    PictureSelector.create(activity)
                            .openGallery(SelectMimeType.ofImage())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setCompressEngine(new LubanEngine())
                            .setSandboxFileEngine(new MeSandboxFileEngine())
                            .setMaxSelectNum(100)
                            .isPreviewImage(true)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    if (result.size() > 0) {
                                        update(result, false);
                                    }
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                } else {
                    EasyPermissions.requestPermissions(this, "本功能需要您赋予相应权限才可使用", 1, mPerms);
                }
                break;
            case R.id.tp_iv: //预览照片
                // the first item is the add button, so it is skipped
                ArrayList<LocalMedia> list = new ArrayList<>();
                for (int i = 1; i < mMediaList.size(); i++) {
                    list.add(mMediaList.get(i));
                }
                PictureSelector.create(this)
                        .openPreview()
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .startActivityPreview(position - 1, false, list);
                break;
        }
    }


    /**
     * Copies each picked or shot image into this question's folder under a random UUID name,
     * records that copy as the item's sandbox path, and then appends the batch to the grid. The
     * loops iterate over a copy of selectList because the catch blocks remove failed items from
     * selectList itself while the loop is running.
     */
    private void update(List<LocalMedia> selectList, boolean isCamera) {
        Completable.fromAction(() -> {
            // Watermarking applies only when this setting is 1 and the batch came from the camera.
            // Gallery picks, and camera shots with the setting off, go through the plain copy
            // branch.
            int watermark_state = SPUtils.getObject(GJDetailActivity.this, PowerEntity.class).getChina_watermark();
            if (watermark_state == 1 && isCamera) {
                for (LocalMedia media : new ArrayList<>(selectList)) {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // inSampleSize 2 decodes at half width and half height, so a 4000x3000
                        // photo becomes 2000x1500, a quarter of the pixels.
                        options.inSampleSize = 2;

                        //1、对图片解码
                        Bitmap bitmap = BitmapFactory.decodeFile(media.getAvailablePath(), options);
                        String photoName = UUID.randomUUID().toString() + ".jpg";
                        int qr_code_state = SPUtils.getObject(activity, PowerEntity.class).getQr_code_state();
                        // The stored timestamp is absent until a first lookup succeeds, and the 0
                        // used then fails the freshness test below.
                        long time = DataHelper.getDeviceData(activity, "SP_Address_Time") == null ? 0 :
                                (long) DataHelper.getDeviceData(activity, "SP_Address_Time");
                        RegeocodeRoad address = new Gson().fromJson(DataHelper.getStringSF(activity, "SP_Address"), RegeocodeRoad.class);
                        String regeo = "未知位置";
                        // The address counts only if it was stored less than 3 * 60 * 1000 =
                        // 180000 ms ago. A lookup 200000 ms old falls back to the unknown-location
                        // text. getId holds the formatted address written by onRegeocodeSearched.
                        if (time > 0 && System.currentTimeMillis() - time < 3 * 60 * 1000 && address != null) {
                            regeo = address.getId();
                        }
                        //5、图片上加水印
                        Bitmap icon = WatermarkSettings.createWatermark(activity, bitmap);
                        //2、建立一个空白的Bitmap:与背景图片bitmap一样大小的图片
                        int w = icon.getWidth(), h = icon.getHeight();
                        // A blank ARGB_8888 bitmap of the watermarked image's size becomes the
                        // canvas for the final picture.
                        Bitmap alteredBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                        //3、建立一个画板,所创建的Bitmap作为画板的背景
                        Canvas canvas = new Canvas(alteredBitmap);
                        //4、把背景图片bitmap以(0,0)为起点画到画板上
                        canvas.drawBitmap(icon, 0, 0, null);

                        // The QR payload joins the address text, the stored coordinates and the
                        // current time. The coordinates are added whenever a stored address
                        // parses, even when it is too old to supply the address text.
                        if (qr_code_state == 1) {
                            StringBuilder builder = new StringBuilder();
                            builder.append("http://qr.example/daohang/?");
                            builder.append("address=" + regeo);
                            if (address != null) {
                                builder.append("&longitude=" + address.getLatLngPoint().getLongitude());
                                builder.append("&latitude=" + address.getLatLngPoint().getLatitude());
                            }
                            builder.append("&date=" + TimeUtils.date2String(new Date(), "yyyy-MM-dd HH:mm:ss"));
                            //生成二维码
                            Bitmap qrCode = ImageUtilsKt.createImage(builder.toString(), Math.min(h, w) / 4, Math.min(h, w) / 4, Color.BLACK, Color.WHITE);
                            int width = qrCode.getWidth();
                            // The QR side is a quarter of the shorter edge, and the code is drawn
                            // into the top-right corner with a 30 px margin. For a 2000x1500 image
                            // the side is 375 and the target rectangle runs from (1595, 30) to
                            // (1970, 405).
                            canvas.drawBitmap(qrCode, null, new RectF(w - width - 30, 30, w - 30, qrCode.getHeight() + 30), null);
                        }


                        canvas.save();
                        canvas.restore();

                        //7、保存方法
                        FileUtil.saveBitmap(alteredBitmap, getPath() + photoName, 9 * 1000 * 1000);
                        // The sandbox path marks the item's folder copy, and both delete and clear
                        // remove it along with the original and compressed paths.
                        media.setSandboxPath(getPath() + photoName);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                        selectList.remove(media);
                    }
                }
            } else {
                // In this branch the image is re-encoded at half size with no overlay.
                for (LocalMedia media : new ArrayList<>(selectList)) {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 2;

                        //1、对图片解码
                        Bitmap bitmap = BitmapFactory.decodeFile(media.getAvailablePath(), options);
                        String photoName = UUID.randomUUID().toString() + ".jpg";
                        FileUtil.saveBitmap(bitmap, getPath() + photoName, 9 * 1000 * 1000);
                        media.setSandboxPath(getPath() + photoName);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                        selectList.remove(media);
                    }
                }
            }
            // A photo whose decode or save threw has no copy in the folder, so its catch drops it
            // from selectList. The rest are appended in onNext, on the main thread that the adapter
            // reads the list on.
        }).andThen(Observable.just(1).observeOn(AndroidSchedulers.mainThread()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Integer>(activity, errorHandler) {
                    @Override
                    public void onNext(Integer integer) {
                        super.onNext(integer);
                        mMediaList.addAll(selectList);
                        tv_count.setText("照片（" + (mMediaList.size() - 1) + "）");
                        mAdapter.notifyDataSetChanged();
                        // Exactly two entries means the first photo was just added to an empty
                        // grid. One camera shot on an empty grid posts TrackCheckEvent(0), but
                        // three gallery photos added at once reach size 4 and post nothing.
                        if (mMediaList.size() == 2) {
                            EventBus.getDefault().post(new TrackCheckEvent(0));
                        }
                    }
                });
    }


    /**
     * Joins the chosen remark names with a full-width semicolon. An entry with id "-1" restarts
     * the text from its own name and drops the names gathered before it. For example, A, B (id
     * -1), C gives B；C；, and the substring trims the trailing separator to B；C. The list is
     * expected to be non-empty, since the trim always removes one character. The row is written
     * directly through the DAO, without setting the update flag that saveDb sets.
     */
    @Override
    public void back(List<Remark> data) {
        tvRemark.setVisibility(View.VISIBLE);
        String remarkName = "";
        for (Remark remark : data) {
            if ("-1".equals(remark.getId())) {
                remarkName = remark.getName() + "；";
            } else {
                remarkName = remarkName + remark.getName() + "；";
            }

        }
        remarkName = remarkName.substring(0, remarkName.length() - 1);
        tvRemark.setText(remarkName);
        question.setRemark(remarkName);
        DaoManager.getInstance().getDaoSession().getGJQuestionDao().update(question);

        ll_bz_bg.setBackgroundColor(Color.parseColor("#FFA800"));
        tv_tips.setText("修改");
    }

    /**
     * The back key is routed through leave() and consumed, so the activity closes only when
     * leave() calls finish().
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            leave();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Blocks exit until the configured requirements hold; when one fails, it shows a toast and
     * returns instead of finishing.
     */
    private void leave() {
        //获取权限设置
        boolean remarkRequired = SPUtils.getObject(activity, PowerEntity.class).getRemarks_required() == 1;
        boolean passPhotoRequired = SPUtils.getObject(activity, PowerEntity.class).getPassPhotoState() == 1;
        boolean notPassPhotoRequired = SPUtils.getObject(activity, PowerEntity.class).getNotpassPhotoState() == 1;
        if (question.getQuestionType() == 0) {  //选择
            if (!remarkRequired && !passPhotoRequired && !notPassPhotoRequired) {
                finish();
            } else {
                // Only the answer whose solution is "true" is checked. A remark is needed for 不符合
                // when remarks are required. A photo is needed when the grid holds only the
                // placeholder and the photo setting matching the answer is on. If no answer is
                // selected, nothing is checked and the screen closes.
                for (GJAnswer gjAnswer : question.getAnswerList()) {
                    if ("true".equals(gjAnswer.getSolution())) {
                        if (remarkRequired && "不符合".equals(gjAnswer.getAnswer()) && TextUtils.isEmpty(question.getRemark())) {
                            ArmsUtils.makeText(activity, "请填写备注");
                            return;
                        }
                        if (mMediaList.size() <= 1) {
                            if (passPhotoRequired && "符合".equals(gjAnswer.getAnswer())) {
                                ArmsUtils.makeText(activity, "请添加照片");
                                return;
                            }
                            if (notPassPhotoRequired && "不符合".equals(gjAnswer.getAnswer())) {
                                ArmsUtils.makeText(activity, "请添加照片");
                                return;
                            }
                        }
                    }
                }
                finish();
            }
        } else {  //文件
            if (!passPhotoRequired && !notPassPhotoRequired) {
                finish();
            } else {
                // File-type solutions are numeric strings: 0 needs a photo under the pass setting,
                // and any positive value needs one under the not-pass setting. For example,
                // solution "2" with an empty grid and the not-pass setting on blocks exit. Empty
                // solutions are skipped, and a non-numeric one throws inside the try and is
                // skipped as well. This branch does not apply the remark requirement.
                boolean photoMissing = false;
                for (GJAnswer gjAnswer : question.getAnswerList()) {
                    try {
                        if (!TextUtils.isEmpty(gjAnswer.getSolution()) && mMediaList.size() <= 1) {
                            if ((Integer.valueOf(gjAnswer.getSolution()) == 0 && passPhotoRequired) ||
                                    (Integer.valueOf(gjAnswer.getSolution()) > 0 && notPassPhotoRequired)) {
                                photoMissing = true;
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (photoMissing) {
                    ArmsUtils.makeText(activity, "请添加照片");
                } else {
                    finish();
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Releases the client last created by getLocation; earlier clients are released only by
        // their own callbacks.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    //定位
    public void getLocation() {
        // The geocoder is created once and reused, while each call builds a new location client
        // and points mLocationClient at it.
        if (geocodeSearch == null) {
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        }

        // client is a local copy, so the listener stops and destroys the client it was attached to
        // even after a later call has replaced mLocationClient.
        AMapLocationClient client = mLocationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationListener mLocationListener = amapLocation -> {
            if (amapLocation != null) {
                // Only error code 0 starts a reverse lookup; on any other code, the stored address
                // keeps its old value and time.
                if (amapLocation.getErrorCode() == 0) {
                    double latitude = amapLocation.getLatitude();//获取纬度
                    double longitude = amapLocation.getLongitude();//获取经度
                    getAddressByLatlng(latitude, longitude);
                }
            }
            // Location stops after the first callback whether or not it succeeded. This makes each
            // call a single fix despite the 1000 ms interval; each callback stops and releases its
            // own client.
            client.stopLocation();
            client.onDestroy();
        };
        mLocationClient.setLocationListener(mLocationListener);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(1000);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位超时时间(单位为毫秒)
        mLocationOption.setHttpTimeOut(10000);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Stores the point before the asynchronous lookup so the result handler can attach it. A later
     * call overwrites the point, so a result may carry coordinates from a newer fix. The query
     * searches with a radius of 500f.
     */
    private void getAddressByLatlng(double lat, double lng) {
        latLonPoint = new LatLonPoint(lat, lng);

        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500f, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // A failed search or a result with no roads is ignored, so the previously stored address
        // and time stay in place.
        if (rCode != 1000 || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null
                || regeocodeResult.getRegeocodeAddress().getRoads() == null
                || regeocodeResult.getRegeocodeAddress().getRoads().isEmpty()) {
            return;
        }
        // Only the first road is kept. Its id field is reused to hold the formatted address, which
        // update() reads back as the watermark's address text.
        RegeocodeRoad address = regeocodeResult.getRegeocodeAddress().getRoads().get(0);
        address.setId(regeocodeResult.getRegeocodeAddress().getFormatAddress());
        if (latLonPoint != null) {
            address.setLatLngPoint(latLonPoint);
        }

        // The address is stored as JSON together with the save time, and update() accepts it for
        // three minutes after that time.
        DataHelper.setStringSF(activity, "SP_Address", new Gson().toJson(address));
        DataHelper.saveDeviceData(activity, "SP_Address_Time", System.currentTimeMillis());
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

}
