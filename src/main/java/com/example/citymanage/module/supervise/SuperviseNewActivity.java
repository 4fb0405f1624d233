/*
 * Drives a form for creating a supervision notice: the user picks recipients, an occurrence time,
 * either a listed point with indicators or a typed point name, an occurrence place, and up to 9
 * images and 3 videos. Picker screens report back through onActivityResult by request code
 * (100/101 contacts, 103 indicators, 104 place, 105 typed point) or through EventBus subscribers
 * for the listed point and the time. doClick validates the form, then either hands the media paths
 * to the presenter for upload or calls send(null) directly, and send turns the fields into a
 * parameter map for the presenter. Tapping add-image also starts a single location fix, and the
 * reverse-geocoded result is cached in preferences so that camera photos can be stamped with the
 * address and an optional QR code.
 */
package com.example.citymanage.module.supervise;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.RegeocodeRoad;
import com.example.citymanage.R;
import com.example.citymanage.app.base.MySupportActivity;
import com.example.citymanage.app.data.entity.ContactPerson;
import com.example.citymanage.app.data.entity.CriterionSubBean;
import com.example.citymanage.app.data.entity.PointEntity;
import com.example.citymanage.app.data.entity.PointType1;
import com.example.citymanage.app.data.entity.PostFileBean;
import com.example.citymanage.app.data.entity.PowerEntity;
import com.example.citymanage.app.data.entity.SuperviseDetailEntity;
import com.example.citymanage.app.event.TimeEvent;
import com.example.citymanage.app.utils.GlideEngine;
import com.example.citymanage.app.utils.ImageUtilsKt;
import com.example.citymanage.app.utils.LubanEngine;
import com.example.citymanage.app.utils.MeSandboxFileEngine;
import com.example.citymanage.app.utils.SPUtils;
import com.example.citymanage.app.utils.TimeUtils;
import com.example.citymanage.app.utils.WatermarkSettings;
import com.example.citymanage.module.notice.adapter.CreateNoticeSpAdapter;
import com.example.citymanage.module.notice.adapter.CreateNoticeTpAdapter;
import com.example.citymanage.module.supervise.adapter.SuperviseNewAdapter;
import com.example.citymanage.module.supervise.di.DaggerSuperviseNewComponent;
import com.example.citymanage.module.supervise.di.SuperviseNewContract;
import com.example.citymanage.module.supervise.di.SuperviseNewModule;
import com.example.citymanage.module.supervise.di.SuperviseNewPresenter;
import com.example.citymanage.weight.PickPhotoTypeDialog;
import com.example.citymanage.weight.TimePickDialog;
import com.example.citymanage.weight.camera.FileUtil;
import com.example.miaow.picture.dialog.PictureEditorDialog;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DataHelper;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jaaksi.pickerview.picker.MixedTimePicker;
import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The activity is reachable through the ARouter path on the annotation. It acts as the contract
 * View for SuperviseNewPresenter, as the time-picker callback, as the permission callback for
 * EasyPermissions and as the reverse-geocode listener, so all of those results land in this one
 * class and share its fields.
 */
@Route(path = "/PAGE/supervise/new")
public class SuperviseNewActivity extends MySupportActivity<SuperviseNewPresenter> implements SuperviseNewContract.View, MixedTimePicker.OnTimeSelectListener, EasyPermissions.PermissionCallbacks, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Injected list of the contacts shown in the recipients grid. onActivityResult refills it from
     * the same selection as mAllList and then trims it for display, so it can be shorter than
     * mAllList, which is the list actually sent.
     */
    @Inject
    List<ContactPerson> mSelectList;
    /**
     * Picked images. doClick and onPermissionsGranted refuse a new pick at 9 entries, and the
     * gallery is opened with only the remaining slots. The editor callback in initRv changes
     * entries in place.
     */
    List<LocalMedia> mTpDatas = new ArrayList<>();
    /**
     * Picked videos, kept to at most 3 by the same pattern of a size check plus a gallery max of 3
     * minus the current size.
     */
    private ArrayList<LocalMedia> mSpDatas = new ArrayList<>();
    @Inject
    SuperviseNewAdapter mSnAdapter;
    CreateNoticeTpAdapter mTpAdapter;
    private CreateNoticeSpAdapter mSpAdapter;
    RelativeLayout mRlZrr, mRlZrrdh, mRlDwmc, mRlDwdz, mRlZb, mRlDwmc1;
    TextView tvHint, pointName, title, occurTime, pointPhone, mTvNum, mTvDwjg, mTvDtjg, pointAddress, mTvFsd;
    LinearLayout mSpLayout, mTpLayout;
    RecyclerView mSpRv, mTpRv, mSJRRv;
    EditText mEtDwmc, content;
    TextView mTvZb;
    /**
     * Typed point chosen on request 105. It never coexists with pointEntity: pointPicked nulls
     * this field and result 105 nulls pointEntity, so send only ever fills one set of point
     * fields.
     */
    private PointType1 pointType1;
    /**
     * Coordinates of the latest fix. getAddressByLatlng sets them just before the async query, and
     * onRegeocodeSearched copies them into the cached road so the watermark QR code can add
     * longitude and latitude.
     */
    LatLonPoint latLonPoint;
    /**
     * Listed point delivered by the TAG_point_pick_tag event; it supplies the duty person, phone
     * and address shown on screen and sent in send.
     */
    private PointEntity.PointBean pointEntity;
    TextView pointPerson;
    /**
     * Full recipient selection. When it is empty, the contact tap opens the contact picker
     * (request 100); otherwise it opens the person list seeded with this list (request 101). send
     * turns it into the recipients id list.
     */
    private List<ContactPerson> mAllList = new ArrayList<>();
    ImageView mAdd, mAddTemp;
    /**
     * Created on the first showLoading and reused afterwards.
     */
    private Dialog progressDialog;
    /**
     * Stays null until either onTimeSelect or timePicked sets it; the send button refuses to
     * submit while it is null.
     */
    private Date mDate;
    /**
     * 类型 0：选择点位 1：手动输入点位名称
     */
    private int mType = 0;
    /**
     * Selected indicators for the current point. It is cleared whenever the point changes and is
     * joined into a comma-separated subId in send.
     */
    private List<SuperviseDetailEntity.SubInfo> mSubId = new ArrayList<>();
    /**
     * Holds the client from the most recent getLocation call. Each call creates a new one and
     * replaces this reference, and onDestroy releases only the one stored here.
     */
    private AMapLocationClient mLocationClient = null;
    /**
     * Occurrence place returned on request 104. doClick requires it, and send reads its title,
     * snippet and coordinates.
     */
    private PoiItem mPoiItem;
    /**
     * Recreated on every getLocation call with this activity as its listener, so a reverse-geocode
     * result always arrives in onRegeocodeSearched.
     */
    private GeocodeSearch geocodeSearch;

    @Override
    public void setupActivityComponent(@NotNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as the View and fills the @Inject fields,
        // including mSelectList and mSnAdapter, which initRv then binds to the recipients grid.
        DaggerSuperviseNewComponent.builder().appComponent(appComponent).superviseNewModule(new SuperviseNewModule(this)).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_supervise_new;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The lists must be wired before anything can add media, because every pick callback
        // notifies mTpAdapter or mSpAdapter.
        initRv();
        mPresenter.initTimePicker(this);
        // 先动态申请定位权限
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
        // This only asks for the permission. No fix is taken at startup; getLocation runs only
        // from the add-image tap.
        if (!EasyPermissions.hasPermissions(this, permissions[0])) {
            EasyPermissions.requestPermissions(
                    this,
                    "为了更好的体验,您需要授予我们定位权限",
                    1, permissions);
        }
    }

    private void initRv() {
        // Images are shown three per row.
        mTpRv.setLayoutManager(new GridLayoutManager(this, 3));
        mTpAdapter = new CreateNoticeTpAdapter(mTpDatas);
        mTpRv.setAdapter(mTpAdapter);
        // Child clicks on an image tile: the delete icon removes that entry, and tapping the image
        // opens it in the editor.
        mTpAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            switch (view.getId()) {
                case R.id.del_iv:
                    // Removing an entry shifts every later position, so the whole list is
                    // refreshed instead of a single item. The section is hidden once it becomes
                    // empty.
                    mTpDatas.remove(i);
                    mTpAdapter.notifyDataSetChanged();
                    mTpLayout.setVisibility(mTpDatas.size() == 0 ? View.GONE : View.VISIBLE);
                    break;
                case R.id.tp_iv:
                    // The editor works on the item's current available path. Its callback stores
                    // the edited file as the sandbox path, clears the cut and compressed flags,
                    // and redraws only that tile.
                    PictureEditorDialog.newInstance()
                            .setBitmapPath(mTpDatas.get(i).getAvailablePath())
                            .setEditorFinishCallback(newPath -> {
                                mTpDatas.get(i).setCut(false);
                                mTpDatas.get(i).setCompressed(false);
                                mTpDatas.get(i).setSandboxPath(newPath);
                                mTpAdapter.notifyItemChanged(i);
                            })
                            .show(getSupportFragmentManager());
                    break;
            }
        });

        mSpRv.setLayoutManager(new GridLayoutManager(this, 3));
        mSpAdapter = new CreateNoticeSpAdapter(mSpDatas);
        mSpRv.setAdapter(mSpAdapter);
        // Child clicks on a video tile: the delete icon removes that entry, and tapping the
        // thumbnail opens a preview.
        mSpAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            switch (view.getId()) {
                case R.id.del_iv:
                    mSpDatas.remove(i);
                    mSpAdapter.notifyDataSetChanged();
                    mSpLayout.setVisibility(mSpDatas.size() == 0 ? View.GONE : View.VISIBLE);
                    break;
                case R.id.tp_iv:
                    // The preview starts at the tapped index but pages through the whole video
                    // list.
                    PictureSelector.create(this)
                            .openPreview()
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .startActivityPreview(i, false, mSpDatas);
                    break;
            }
        });

        // Recipients are shown four per row. Item clicks are handled by the presenter, which is
        // passed in as the listener.
        mSJRRv.setLayoutManager(new GridLayoutManager(activity, 4));
        mSnAdapter.bindToRecyclerView(mSJRRv);
        mSnAdapter.setOnItemClickListener(mPresenter);
    }

    /**
     * Single click handler for the form, dispatching on the view id. Each validation failure shows
     * a message and returns, so no later step runs.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.contact_ll:
                // An empty selection goes to the contact picker; an existing one goes to the
                // person list with the current selection as a Serializable. Both results share one
                // branch in onActivityResult.
                if (mAllList.size() == 0) {
                    ARouter.getInstance().build("/PAGE/supervise/contact").navigation(this, 100);
                } else {
                    ARouter.getInstance().build("/PAGE/notice/person_list")
                            .withSerializable("list", (Serializable) mAllList)
                            .navigation(this, 101);
                }
                break;
            case R.id.add_sp_ll:
                // The video flow needs phone-state, camera and storage permissions. If any is
                // missing it asks with request code 2 and returns, and onPermissionsGranted with
                // code 2 resumes this same flow.
                String[] mPerms = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                if (EasyPermissions.hasPermissions(this, mPerms)) {
                    // The 3-video cap is only checked when the permissions are already held.
                    if (mSpDatas.size() == 3) {
                        ArmsUtils.makeText(this, "最多只能选择3个视频");
                        return;
                    }
                } else {
                    EasyPermissions.requestPermissions(
                            this,
                            "本功能需要您赋予相应权限才可使用",
                            2, mPerms);
                    return;
                }
                // With no power settings, or with supervise_send_camera at 0, only camera
                // recording is offered. Otherwise the gallery opens with the remaining slots; for
                // example, with 1 video already picked, at most 2 more can be chosen.
                if (mPresenter.getPowerEn() == null || mPresenter.getPowerEn().getSupervise_send_camera() == 0) {
                    PictureSelector.create(this)
                            .openCamera(SelectMimeType.ofVideo())
                            .setCompressEngine(new LubanEngine())
                            .setSandboxFileEngine(new MeSandboxFileEngine())
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    if (result.size() > 0) {
                                        mSpDatas.addAll(result);
                                        mSpAdapter.notifyDataSetChanged();
                                        mSpLayout.setVisibility(mSpDatas.size() == 0 ? View.GONE : View.VISIBLE);
                                    }
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                } else {
                    PictureSelector.create(this)
                            .openGallery(SelectMimeType.ofVideo())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setCompressEngine(new LubanEngine())
                            .setSandboxFileEngine(new MeSandboxFileEngine())
                            .setMaxSelectNum(3 - mSpDatas.size())
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    if (result.size() > 0) {
                                        mSpDatas.addAll(result);
                                        mSpAdapter.notifyDataSetChanged();
                                        mSpLayout.setVisibility(mSpDatas.size() == 0 ? View.GONE : View.VISIBLE);
                                    }
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                }
                break;
            case R.id.add_tp_ll:
                // Each add-image tap starts a fresh location fix when the permission is held,
                // which refreshes the cached address used for watermarks. Picking continues either
                // way; the fix runs asynchronously, so a photo taken right away may still see the
                // older cache.
                boolean isContain = EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION);
                if (!isContain) {
                    EasyPermissions.requestPermissions(
                            this,
                            "为了更好的体验,您需要授予我们定位权限",
                            1, Manifest.permission.ACCESS_FINE_LOCATION);
                } else {
                    getLocation();
                }
                String[] mPerms2 = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                if (EasyPermissions.hasPermissions(this, mPerms2)) {
                    if (mTpDatas.size() == 9) {
                        ArmsUtils.makeText(this, "最多只能选择9张图片");
                        return;
                    }
                } else {
                    // This reuses request code 1, the same code as the location request.
                    // onPermissionsGranted tells them apart by the number of granted permissions.
                    EasyPermissions.requestPermissions(
                            this,
                            "本功能需要您赋予相应权限才可使用",
                            1, mPerms2);
                    return;
                }
                // The boolean tells the dialog whether supervise_send_camera is 1. The callback
                // position 0 opens the camera and 1 opens the gallery.
                PickPhotoTypeDialog pickPhotoTypeDialog = new PickPhotoTypeDialog(activity, mPresenter.getPowerEn() != null && mPresenter.getPowerEn().getSupervise_send_camera() == 1, position -> {
                    if (position == 0) {
                        //Camera
                        PictureSelector.create(this)
                                .openCamera(SelectMimeType.ofImage())
                                .setCompressEngine(new LubanEngine())
                                .setSandboxFileEngine(new MeSandboxFileEngine())
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        if (result.size() == 0) {
                                            return;
                                        }
                                        // Watermarking applies only to camera shots, and only when
                                        // supervise_save is 1 (missing power settings count as 0).
                                        // Gallery picks are added untouched.
                                        PowerEntity powerEntity = SPUtils.getObject(SuperviseNewActivity.this, PowerEntity.class);

                                        if (powerEntity != null && powerEntity.getSupervise_save() == 1) {
                                            // The power settings are read again here, so the QR
                                            // code depends on qr_code_state from the same stored
                                            // object.
                                            int qr_code_state = SPUtils.getObject(activity, PowerEntity.class).getQr_code_state();
                                            // A missing timestamp becomes 0, which fails the
                                            // freshness test below and leaves the placeholder
                                            // address.
                                            long addressTime = DataHelper.getDeviceData(activity, "SP_Address_Time") == null ? 0L : (long) DataHelper.getDeviceData(activity, "SP_Address_Time");
                                            // Parses the JSON written by onRegeocodeSearched. In
                                            // that stored road, the id field holds the formatted
                                            // address and the LatLng point holds the fix.
                                            RegeocodeRoad information = new Gson().fromJson(DataHelper.getStringSF(activity, "SP_Address"), RegeocodeRoad.class);
                                            String address = "未知位置";
                                            //判断时间间隔是否小于3分钟
                                            if (addressTime > 0 && (System.currentTimeMillis() - addressTime) < 180 * 1000 && information != null) {
                                                // For example, a cache written 120000 ms ago is
                                                // under the 180000 ms limit, so its address is used;
                                                // at 200000 ms, or with no cache at all, the
                                                // placeholder stays. The longitude and latitude
                                                // appended later depend only on the cache parsing,
                                                // not on its age.
                                                address = information.getId();
                                            }
                                            for (LocalMedia localMedia : result) {
                                                try {
                                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                                    // A sample size of 2 halves each dimension, so a
                                                    // 4000x3000 photo decodes to 2000x1500. This also
                                                    // fixes the canvas size for the steps below.
                                                    options.inSampleSize = 2;
                                                    Bitmap bitmap = BitmapFactory.decodeFile(localMedia.getAvailablePath(), options);
                                                    // The composite takes its size from the watermarked
                                                    // bitmap, not from the decoded one.
                                                    Bitmap watermarked = WatermarkSettings.createWatermark(activity, bitmap);
                                                    int width = watermarked.getWidth();
                                                    int height = watermarked.getHeight();
                                                    // The watermarked image is copied onto a new
                                                    // ARGB_8888 bitmap so that the QR code can be drawn
                                                    // over it.
                                                    Bitmap composite = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                                    Canvas canvas = new Canvas(composite);
                                                    canvas.drawBitmap(watermarked, 0, 0, null);
                                                    if (qr_code_state == 1) {
                                                        // The QR payload is a query string carrying the
                                                        // address, the cached coordinates when a cache
                                                        // exists, and the current time.
                                                        StringBuilder url = new StringBuilder();
                                                        url.append("http://citynav.example/daohang/?");
                                                        url.append("address=" + address);
                                                        if (information != null) {
                                                            url.append("&longitude=" + information.getLatLngPoint().getLongitude());
                                                            url.append("&latitude=" + information.getLatLngPoint().getLatitude());
                                                        }
                                                        url.append("&date=" + TimeUtils.date2String(new Date(), "yyyy-MM-dd HH:mm:ss"));
                                                        // The QR side is a quarter of the shorter edge:
                                                        // 2000x1500 gives 1500 / 4 = 375 px.
                                                        Bitmap createImage = ImageUtilsKt.createImage(url.toString(), Math.min(height, width) / 4, Math.min(height, width) / 4, Color.BLACK, Color.WHITE);
                                                        int edge = 30;
                                                        // Places the code 30 px from the top and right
                                                        // edges. With a 2000 px width and a 375 px code, the
                                                        // destination rect is (1595, 30, 1970, 405).
                                                        canvas.drawBitmap(createImage, null, new RectF(width - createImage.getWidth() - edge, edge, width - edge, createImage.getHeight() + edge), null);
                                                    }
                                                    canvas.save();
                                                    canvas.restore();
                                                    // Writes the result over the file at the item's
                                                    // available path, so the later upload in doClick
                                                    // reads the stamped image from that same path.
                                                    FileUtil.saveBitmap(composite, localMedia.getAvailablePath(), 1000 * 1000);
                                                } catch (Exception e) {
                                                    // A failure only prints the stack trace for that
                                                    // file; the item is still added to the list below.
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                        // Camera results are appended only after every file has
                                        // been processed, so the thumbnails load the stamped
                                        // files.
                                        mTpDatas.addAll(result);
                                        mTpAdapter.notifyDataSetChanged();
                                        mTpLayout.setVisibility(mTpDatas.size() == 0 ? View.GONE : View.VISIBLE);
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    } else if (position == 1) {
                        //Gallery
                        PictureSelector.create(this)
                                .openGallery(SelectMimeType.ofImage())
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .setCompressEngine(new LubanEngine())
                                .setSandboxFileEngine(new MeSandboxFileEngine())
                                .setMaxSelectNum(9 - mTpDatas.size())
                                .isPreviewImage(true)
                                .isDisplayCamera(false)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        if (result.size() == 0) {
                                            return;
                                        }
                                        mTpDatas.addAll(result);
                                        mTpAdapter.notifyDataSetChanged();
                                        mTpLayout.setVisibility(mTpDatas.size() == 0 ? View.GONE : View.VISIBLE);
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    }
                });
                pickPhotoTypeDialog.show();
                break;
            case R.id.supervise_layout_time:
                // The chosen time reaches mDate either through onTimeSelect or through the
                // TAG_time_tag event handled by timePicked.
                new TimePickDialog().show(getSupportFragmentManager(), "time-pick");
                break;
            case R.id.supervise_send:
                // The checks run in this order: recipients, time, content, then point data for the
                // current mode, then the occurrence place.
                if (mAllList.size() == 0) {
                    showMessage("请选择联系人");
                    return;
                }
                if (mDate == null) {
                    showMessage("请选择发生时间");
                    return;
                }
                if (TextUtils.isEmpty(content.getText().toString())) {
                    showMessage("内容必填");
                    return;
                }
                // Point mode needs a listed or typed point plus at least one indicator. Manual
                // mode needs only a non-blank point name.
                if (mType == 0) {
                    if (pointEntity == null && pointType1 == null) {
                        showMessage("请选择点位");
                        return;
                    }

                    if (mSubId == null || mSubId.isEmpty()) {
                        // The list is reassigned in case it was null, so that send and the
                        // indicator picker always get a list.
                        mSubId = new ArrayList<>();
                        showMessage("请选择指标");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(mEtDwmc.getText().toString().trim())) {
                        showMessage("请输入点位名称");
                        return;
                    }
                }
                // Both modes need the occurrence place, and the label text and mPoiItem must both
                // be set.
                if (mTvFsd.getText().toString().isEmpty() || mPoiItem == null) {
                    showMessage("请选择发生地");
                    return;
                }
                // Only paths are handed on; each is taken from getAvailablePath, so edited or
                // watermarked files are the ones uploaded.
                List<String> tpPaths = new ArrayList<>();
                for (LocalMedia tpData : mTpDatas) {
                    tpPaths.add(tpData.getAvailablePath());
                }
                List<String> spPaths = new ArrayList<>();
                for (LocalMedia spData : mSpDatas) {
                    spPaths.add(spData.getAvailablePath());
                }


                // The choice of presenter call depends on which media kinds exist. With neither,
                // nothing is uploaded and send is called right away with null.
                if (tpPaths.size() > 0 && spPaths.size() > 0) {
                    mPresenter.uploadBoth(tpPaths, spPaths);
                } else if (tpPaths.size() > 0) {
                    mPresenter.uploadPic(tpPaths);
                } else if (spPaths.size() > 0) {
                    mPresenter.uploadVid(spPaths);
                } else {
                    send(null);
                }
                break;
            case R.id.rl_fsd:
                // The place picker is started with request 104, and its PoiItem is read in
                // onActivityResult.
                startActivityForResult(new Intent(this, SuperviseNewSelectActivity.class), 104);

                break;
            case R.id.tv_dwjg:
                // Switches to point mode: it shows the point fields and the indicator row and
                // hides the typed-name row. clearData drops the picked media, while any point and
                // indicator selection is kept.
                mType = 0;
                mRlDwdz.setVisibility(View.VISIBLE);
                mRlZrr.setVisibility(View.VISIBLE);
                mRlZrrdh.setVisibility(View.VISIBLE);
                mRlZb.setVisibility(View.VISIBLE);
                mRlDwmc.setVisibility(View.GONE);
                mRlDwmc1.setVisibility(View.VISIBLE);
                mTvDwjg.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_ffffff_corner_17_5));
                mTvDtjg.setBackground(null);
                mTvDwjg.setTextColor(Color.parseColor("#2B83FA"));
                mTvDtjg.setTextColor(Color.parseColor("#333333"));
                clearData();
                break;
            case R.id.tv_dtjg:
                // Switches to manual mode by hiding the point fields and showing the typed-name
                // row, and clears the media the same way.
                mType = 1;
                mRlDwdz.setVisibility(View.GONE);
                mRlZrr.setVisibility(View.GONE);
                mRlZrrdh.setVisibility(View.GONE);
                mRlZb.setVisibility(View.GONE);
                mRlDwmc.setVisibility(View.VISIBLE);
                mRlDwmc1.setVisibility(View.GONE);
                mTvDwjg.setBackground(null);
                mTvDtjg.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_ffffff_corner_17_5));
                mTvDwjg.setTextColor(Color.parseColor("#333333"));
                mTvDtjg.setTextColor(Color.parseColor("#2B83FA"));
                clearData();
                break;
            case R.id.rl_zb:
                // Indicators only make sense once a point is chosen.
                if (pointEntity == null && pointType1 == null) {
                    showMessage("请先选择点位");
                    return;
                }
                // Passes the listed point's id when there is one, or else the typed point's id,
                // along with the current selection so the picker can preselect it. The result
                // comes back on request 103.
                ARouter.getInstance().build("/PAGE/supervise/select").withString("pointId", pointEntity == null ? pointType1.getPointId() + "" : pointEntity.getPointId() + "").withObject("KEY_LIST", mSubId).navigation(this, 103);
                break;
            case R.id.rl_dwmc_new:
                // The typed-point picker needs the recipient ids, so contacts must be chosen
                // first. It receives the current pointType1 and returns on request 105.
                if (mAllList.size() == 0) {
                    showMessage("请选择联系人");
                    return;
                }
                List<Long> pId = new ArrayList<>();
                for (ContactPerson contactPerson : mAllList) {
                    pId.add(contactPerson.getId());
                }

                ARouter.getInstance().build("/PAGE/supervise/point")
                        .withObject("KEY_OBJECT", pointType1)
                        .withObject("KEY_ID", pId)
                        .navigation(activity, 105);
                break;
            case R.id.rl_dwmc_1:
                // Started without a request code, so nothing comes back through onActivityResult;
                // pointPicked is the handler that sets pointEntity.
                ARouter.getInstance().build("/PAGE/point/type").withInt("KEY_TYPE", 1).navigation();
                break;
            default:
                break;
        }
    }

    /**
     * Clears only the picked images and videos and their sections. Point, indicator, contact and
     * time selections are left untouched.
     */
    public void clearData() {
        mTpDatas.clear();
        mSpDatas.clear();
        mTpLayout.setVisibility(View.GONE);
        mSpLayout.setVisibility(View.GONE);
        mTpAdapter.notifyDataSetChanged();
        mSpAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled pickers change nothing. For RESULT_OK, each branch reads its extras from data
        // without a null check.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                case 101:
                    //联系人
                    List<ContactPerson> selectList = (List<ContactPerson>) data.getSerializableExtra("selectList");
                    if (selectList == null) {
                        return;
                    }
                    mSelectList.clear();
                    mAllList.clear();
                    mSelectList.addAll(selectList);
                    mAllList.addAll(selectList);
                    // Trims the display list. With 6 people, subList(3, 5) removes indices 3 and
                    // 4, leaving indices 0, 1, 2 and 5, which is 4 entries; with 5 people it also
                    // leaves 4. Lists of 4 or fewer are left as they are, and mTvNum still shows
                    // the full count from mAllList.
                    if (mSelectList.size() > 4) {
                        mSelectList.subList(3, mSelectList.size() - 1).clear();
                    }
                    // With no recipients, the placeholder add icon and the hint return and the
                    // count is hidden.
                    if (mSelectList.size() != 0) {
                        mAddTemp.setVisibility(View.GONE);
                        mAdd.setVisibility(View.VISIBLE);
                        mTvNum.setText("共" + mAllList.size() + "人");
                        mTvNum.setVisibility(View.VISIBLE);
                        tvHint.setVisibility(View.INVISIBLE);
                    } else {
                        mAddTemp.setVisibility(View.VISIBLE);
                        mTvNum.setVisibility(View.GONE);
                        mAdd.setVisibility(View.GONE);
                        tvHint.setVisibility(View.VISIBLE);
                    }
                    mSnAdapter.notifyDataSetChanged();
                    break;
                case 103:
                    //点位指标
                    List<CriterionSubBean> sec = (List<CriterionSubBean>) data.getSerializableExtra("sec");
                    mSubId.clear();
                    for (CriterionSubBean criterionSubBean : sec) {
                        mSubId.add(new SuperviseDetailEntity.SubInfo(criterionSubBean.getId(), criterionSubBean.getName()));
                    }
                    // A single indicator shows its name; any other count shows the count followed
                    // by the unit, so 3 indicators show as "3个".
                    mTvZb.setText(mSubId.size() == 1 ? mSubId.get(0).getSubName() : mSubId.size() + "个");
                    break;
                case 104:
                    //发生地点
                    PoiItem poiItem = data.getParcelableExtra("poiItem");
                    mPoiItem = poiItem;
                    mTvFsd.setText(poiItem.getTitle());
                    break;
                case 105:
                    // A typed point replaces any listed point. Indicators and the listed point's
                    // duty fields are cleared because they belonged to the previous point.
                    pointEntity = null;
                    pointType1 = (PointType1) data.getSerializableExtra("typePoint");
                    pointName.setText(pointType1.getSubName());
                    mTvZb.setText("");
                    mSubId.clear();
                    pointPhone.setText("");
                    pointAddress.setText("");
                    pointPerson.setText("");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds the request parameters from the current form state. doClick calls it directly with
     * null when no media was picked.
     */
    @Override
    public void send(List<PostFileBean> postFileBeans) {
        List<Long> recipientIds = new ArrayList<>();
        for (ContactPerson contactPerson : mAllList) {
            recipientIds.add(contactPerson.getId());
        }
        Map<String, Object> params = new HashMap<>();
        // The session token comes from SharedPreferences under SP_Token.
        params.put("token", DataHelper.getStringSF(activity, "SP_Token"));
        // mDate is never null here because doClick refuses to submit without it. It is formatted
        // with the same pattern that timePicked parses.
        params.put("time", TimeUtils.date2String(mDate, "yyyy-MM-dd HH:mm:ss"));
        params.put("content", content.getText().toString());
        // A null or empty file list is sent as an empty list, so the files key is always present.
        if (postFileBeans != null && postFileBeans.size() > 0) {
            params.put("files", postFileBeans);
        } else {
            params.put("files", new ArrayList<PostFileBean>());
        }
        params.put("recipients", recipientIds);
        // In point mode, pointType is 0 for a listed point and 1 for a typed point; pointId comes
        // from whichever one is set.
        if (mType == 0) {
            //点位
            if (pointEntity != null) {
                params.put("dutyPerson", pointEntity.getDutyPerson());
                params.put("dutyPhone", pointEntity.getDutyPhone());
                params.put("pointAddr", pointEntity.getPointAddr());
                params.put("pointId", pointEntity.getPointId());
                params.put("pointType", 0);
            }
            if (pointType1 != null) {
                params.put("pointName", pointType1.getSubName());
                params.put("typeId", pointType1.getTypeId());
                params.put("pointId", pointType1.getPointId());
                params.put("pointType", 1);
            }
            // Joins the indicator ids and drops the trailing comma: ids 7 and 9 become "7,9," and
            // then "7,9". doClick makes sure at least one id exists in this mode.
            StringBuilder subIds = new StringBuilder();
            for (SuperviseDetailEntity.SubInfo subInfo : mSubId) {
                subIds.append(subInfo.getSubId()).append(",");
            }
            params.put("subId", subIds.substring(0, subIds.length() - 1));
            // doClick has already required both of these, so the occurrence fields are filled
            // whenever send is reached from there.
            if (!mTvFsd.getText().toString().isEmpty() && mPoiItem != null) {
                params.put("occurredName", mPoiItem.getTitle());
                params.put("occurredAddr", mPoiItem.getSnippet());
                params.put("occurredLon", mPoiItem.getLatLonPoint().getLongitude());
                params.put("occurredLat", mPoiItem.getLatLonPoint().getLatitude());
            }
            // Listed or typed points are submitted through submitSend, while manual entries go
            // through submitSpotSend, which also carries the typed pointName.
            mPresenter.submitSend(params);
        } else {
            if (!mTvFsd.getText().toString().isEmpty() && mPoiItem != null) {
                params.put("occurredName", mPoiItem.getTitle());
                params.put("occurredAddr", mPoiItem.getSnippet());
                params.put("occurredLon", mPoiItem.getLatLonPoint().getLongitude());
                params.put("occurredLat", mPoiItem.getLatLonPoint().getLatitude());
            }
            params.put("pointName", mEtDwmc.getText().toString().trim());
            mPresenter.submitSpotSend(params);
        }
    }

    @Subscriber(tag = "TAG_point_pick_tag")
    void pointPicked(PointEntity.PointBean pointEntity) {
        pointType1 = null;
        this.pointEntity = pointEntity;
        pointName.setText(convertStr(pointEntity.getPointName()));
        mTvZb.setText("");
        mSubId.clear();
        pointPhone.setText(convertStr(this.pointEntity.getDutyPhone()));
        pointAddress.setText(convertStr(this.pointEntity.getPointAddr()));
        pointPerson.setText(convertStr(this.pointEntity.getDutyPerson()));
    }

    @Override
    public void onTimeSelect(MixedTimePicker mixedTimePicker, Date date) {
        mDate = date;
        occurTime.setText(TimeUtils.date2String(date, "yyyy年MM月dd日 HH:mm"));
    }

    @Subscriber(tag = "TAG_time_tag")
    void timePicked(TimeEvent timeEvent) {
        // The event time must follow the yyyy-MM-dd HH:mm:ss pattern; it is shown in the shorter
        // Chinese date format.
        mDate = TimeUtils.string2Date(timeEvent.getTime(), "yyyy-MM-dd HH:mm:ss");
        occurTime.setText(TimeUtils.date2String(mDate, "yyyy年MM月dd日 HH:mm"));
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Posts to the UI thread, so callers on any thread can use it.
        runOnUiThread(() -> {
            ArmsUtils.makeText(activity, message);
        });
    }

    @Override
    public void showLoading() {
        // The dialog is built only once. Touches outside do not dismiss it, but a cancel, such as
        // pressing back, asks the presenter to cancel its task.
        if (progressDialog == null) {
            progressDialog = new Dialog(activity, R.style.Theme_ProgressDialog);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.weight_dialog_progress);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(dialog -> mPresenter.cancelTask());
        }
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing when the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void killMyself() {
        // Posts "1" with the supervise_evnet tag before closing, so subscribers can react to the
        // new entry.
        EventBus.getDefault().post("1", "supervise_evnet");
        finish();

    }

    /**
     * Shows "暂无" for null or empty text; otherwise the text is returned unchanged.
     */
    private String convertStr(String str) {
        return TextUtils.isEmpty(str) ? "暂无" : str;
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Continues only when exactly 4 permissions come back. Granting the single location
        // permission, which also uses code 1, gives a list of size 1 and stops here, so only the
        // media requests go on.
        String[] mPerms = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (perms.size() != mPerms.length) {
            return;
        }
        // Code 1 re-runs the add-image flow from doClick and code 2 re-runs the add-video flow,
        // with the same caps, camera setting and watermark rules.
        if (requestCode == 1) {
            if (mTpDatas.size() == 9) {
                ArmsUtils.makeText(this, "最多只能选择9张图片");
                return;
            }
            PickPhotoTypeDialog pickPhotoTypeDialog = new PickPhotoTypeDialog(activity, mPresenter.getPowerEn() != null && mPresenter.getPowerEn().getSupervise_send_camera() == 1, position -> {
                if (position == 0) {
                    PictureSelector.create(this)
                            .openCamera(SelectMimeType.ofImage())
                            .setCompressEngine(new LubanEngine())
                            .setSandboxFileEngine(new MeSandboxFileEngine())
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    if (result.size() == 0) {
                                        return;
                                    }
                                    PowerEntity powerEntity = SPUtils.getObject(SuperviseNewActivity.this, PowerEntity.class);

                                    if (powerEntity != null && powerEntity.getSupervise_save() == 1) {
                                        int qr_code_state = SPUtils.getObject(activity, PowerEntity.class).getQr_code_state();
                                        long addressTime = DataHelper.getDeviceData(activity, "SP_Address_Time") == null ? 0L : (long) DataHelper.getDeviceData(activity, "SP_Address_Time");
                                        RegeocodeRoad information = new Gson().fromJson(DataHelper.getStringSF(activity, "SP_Address"), RegeocodeRoad.class);
                                        String address = "未知位置";
                                        //判断时间间隔是否小于3分钟
                                        if (addressTime > 0 && (System.currentTimeMillis() - addressTime) < 180 * 1000 && information != null) {
                                            address = information.getId();
                                        }
                                        for (LocalMedia localMedia : result) {
                                            try {
                                                BitmapFactory.Options options = new BitmapFactory.Options();
                                                options.inSampleSize = 2;
                                                Bitmap bitmap = BitmapFactory.decodeFile(localMedia.getAvailablePath(), options);
                                                Bitmap watermarked = WatermarkSettings.createWatermark(activity, bitmap);
                                                int width = watermarked.getWidth();
                                                int height = watermarked.getHeight();
                                                Bitmap composite = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                                Canvas canvas = new Canvas(composite);
                                                canvas.drawBitmap(watermarked, 0, 0, null);
                                                if (qr_code_state == 1) {
                                                    StringBuilder url = new StringBuilder();
                                                    url.append("http://citynav.example/daohang/?");
                                                    url.append("address=" + address);
                                                    if (information != null) {
                                                        url.append("&longitude=" + information.getLatLngPoint().getLongitude());
                                                        url.append("&latitude=" + information.getLatLngPoint().getLatitude());
                                                    }
                                                    url.append("&date=" + TimeUtils.date2String(new Date(), "yyyy-MM-dd HH:mm:ss"));
                                                    Bitmap createImage = ImageUtilsKt.createImage(url.toString(), Math.min(height, width) / 4, Math.min(height, width) / 4, Color.BLACK, Color.WHITE);
                                                    int edge = 30;
                                                    canvas.drawBitmap(createImage, null, new RectF(width - createImage.getWidth() - edge, edge, width - edge, createImage.getHeight() + edge), null);
                                                }
                                                canvas.save();
                                                canvas.restore();
                                                FileUtil.saveBitmap(composite, localMedia.getAvailablePath(), 1000 * 1000);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    mTpDatas.addAll(result);
                                    mTpAdapter.notifyDataSetChanged();
                                    mTpLayout.setVisibility(mTpDatas.size() == 0 ? View.GONE : View.VISIBLE);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                } else if (position == 1) {
                    PictureSelector.create(this)
                            .openGallery(SelectMimeType.ofImage())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setCompressEngine(new LubanEngine())
                            .setSandboxFileEngine(new MeSandboxFileEngine())
                            .setMaxSelectNum(9 - mTpDatas.size())
                            .isPreviewImage(true)
                            .isDisplayCamera(false)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    if (result.size() == 0) {
                                        return;
                                    }
                                    mTpDatas.addAll(result);
                                    mTpAdapter.notifyDataSetChanged();
                                    mTpLayout.setVisibility(mTpDatas.size() == 0 ? View.GONE : View.VISIBLE);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                }
            });
            pickPhotoTypeDialog.show();
        } else if (requestCode == 2) {
            if (mSpDatas.size() == 3) {
                ArmsUtils.makeText(this, "最多只能选择3个视频");
                return;
            }
            if (mPresenter.getPowerEn() == null || mPresenter.getPowerEn().getSupervise_send_camera() == 0) {
                PictureSelector.create(this)
                        .openCamera(SelectMimeType.ofVideo())
                        .setCompressEngine(new LubanEngine())
                        .setSandboxFileEngine(new MeSandboxFileEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                if (result.size() > 0) {
                                    mSpDatas.addAll(result);
                                    mSpAdapter.notifyDataSetChanged();
                                    mSpLayout.setVisibility(mSpDatas.size() == 0 ? View.GONE : View.VISIBLE);
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            } else {
                PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofVideo())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setCompressEngine(new LubanEngine())
                        .setSandboxFileEngine(new MeSandboxFileEngine())
                        .setMaxSelectNum(3 - mSpDatas.size())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                if (result.size() > 0) {
                                    mSpDatas.addAll(result);
                                    mSpAdapter.notifyDataSetChanged();
                                    mSpLayout.setVisibility(mSpDatas.size() == 0 ? View.GONE : View.VISIBLE);
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Any refusal, for location or for media, gets the same generic message.
        showMessage("权限被拒绝，将无法使用对应功能");
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // 查询失败或附近没有道路时不更新缓存的地址
        if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null
                || regeocodeResult.getRegeocodeAddress().getRoads() == null
                || regeocodeResult.getRegeocodeAddress().getRoads().isEmpty()) {
            return;
        }
        RegeocodeRoad road = regeocodeResult.getRegeocodeAddress().getRoads().get(0);
        // The road's id field is overwritten with the full formatted address; the watermark reads
        // the address back from this field.
        road.setId(regeocodeResult.getRegeocodeAddress().getFormatAddress());
        if (this.latLonPoint != null) {
            // latLonPoint is set in getAddressByLatlng before the query is sent, so the cached
            // road gets the coordinates of the fix that was looked up.
            road.setLatLngPoint(this.latLonPoint);
        }
        DataHelper.setStringSF(activity, "SP_Address", new Gson().toJson(road));
        // The timestamp is written after the address, and the watermark uses it to judge how fresh
        // the address is.
        DataHelper.saveDeviceData(activity, "SP_Address_Time", System.currentTimeMillis());
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    protected void onDestroy() {
        // Only the most recent client is released here.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Each call creates a new geocoder and a new location client. The callback then
     * reverse-geocodes a valid fix through getAddressByLatlng, which leads to onRegeocodeSearched.
     */
    public void getLocation() {
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        AMapLocationClient client = new AMapLocationClient(getApplicationContext());

        AMapLocationListener mLocationListener = amapLocation -> {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    double latitude = amapLocation.getLatitude();
                    double longitude = amapLocation.getLongitude();
                    // Coordinates of zero or below are treated as no fix: no query is made and a
                    // retry message is shown instead.
                    if (latitude > 0 && longitude > 0) {
                        getAddressByLatlng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    } else {
                        showMessage("位置信息获取失败，请稍后重试");
                    }
                }
            }
            // Stops and releases its own client after the first callback, successful or not, so
            // the 1000 ms interval gives a single fix per call. Error codes other than 0 produce
            // no message.
            client.stopLocation();
            client.onDestroy();
        };
        //初始化定位
        mLocationClient = client;
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //声明AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption = null;
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(1000);

        /**
         * 设置定位是否允许模拟位置,默认为false，不允许模拟位置
         * 设置true，允许模拟位置
         */
        mLocationOption.setMockEnable(false);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(10000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }


    //根据经纬度获取地址
    private void getAddressByLatlng(double lati, double longti) {
        //逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
        latLonPoint = new LatLonPoint(lati, longti);
        //构造逆地理编码查询条件
        RegeocodeQuery regeoQuery = new RegeocodeQuery(latLonPoint, 500,
                GeocodeSearch.AMAP);
        //异步查询
        geocodeSearch.getFromLocationAsyn(regeoQuery);

    }
}
