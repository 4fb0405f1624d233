/*
 * Shows the photo rows of one rectification entry, which arrives through ARouter as criTwo. The
 * user can retake or pick a row's photo, stage the page, submit it for review, or share a
 * screenshot of it. initData asks the presenter for the file list and an upload token. The
 * presenter answers through the View methods: updatePro reports upload progress for the row saved
 * in mPosition, updateRight refreshes the done count, and setReCamera reloads the list after an
 * upload. A retake also starts a one-shot location fix whose reverse-geocoded road is saved to
 * preferences.
 */
package com.example.citymanage.module.rectification;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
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
import com.example.citymanage.app.base.MySupportActivity;
import com.example.citymanage.app.data.entity.MediaInfo;
import com.example.citymanage.app.data.entity.PowerEntity;
import com.example.citymanage.app.data.entity.RectificationDetailEntity;
import com.example.citymanage.app.data.entity.RectificationQuotaDetail;
import com.example.citymanage.app.utils.GlideEngine;
import com.example.citymanage.app.utils.LubanEngine;
import com.example.citymanage.app.utils.MeSandboxFileEngine;
import com.example.citymanage.app.utils.SPUtils;
import com.example.citymanage.app.utils.ScreenUtils;
import com.example.citymanage.app.utils.WatermarkSettings;
import com.example.citymanage.module.rectification.adapter.RectificationDetailAdapter;
import com.example.citymanage.module.rectification.di.DaggerRectificationDetailComponent;
import com.example.citymanage.module.rectification.di.RectificationDetailContract;
import com.example.citymanage.module.rectification.di.RectificationDetailModule;
import com.example.citymanage.module.rectification.di.RectificationDetailPresenter;
import com.example.citymanage.weight.AlertDialog;
import com.example.citymanage.weight.camera.FileUtil;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DataHelper;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 通过Arouter 实现路由跳转
 * ARouter.getInstance().build("/module/RectificationDetailActivity").navigation();
 */
@Route(path = "/module/RectificationDetailActivity")
public class RectificationDetailActivity extends MySupportActivity<RectificationDetailPresenter>
        implements RectificationDetailContract.View, OnRefreshListener, GeocodeSearch.OnGeocodeSearchListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(R.id.redetai_description)
    TextView tv_desc;
    @BindView(R.id.redetai_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.ll_bottom)
    LinearLayout mLLBottom;
    @BindView(R.id.tv_she)
    TextView tv_she;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    /**
     * Shared list that the picture page receives. setUrl2Pic rebuilds it before each navigation,
     * so it holds only the most recently tapped row.
     */
    private List<MediaInfo> picData = new ArrayList<>();

    @Inject
    List<RectificationDetailEntity> mList;
    @Inject
    RectificationDetailAdapter mAdapter;

    /**
     * Required input. Without it initData closes the page before any view or request is set up.
     */
    @Autowired(name = "KEY_DATA")
    RectificationQuotaDetail.CriTwo criTwo;

    /**
     * Set when a row's retake starts, and read later when its photo is uploaded. The row index in
     * mPosition is read by updatePro, so a second retake before the first upload ends redirects
     * both values.
     */
    long bizFileId = 0;
    private int mPosition = 0;
    private int mCount = 0;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerRectificationDetailComponent
                .builder()
                .appComponent(appComponent)
                .rectificationDetailModule(new RectificationDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_rectification_detail; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回 0
    }



    /**
     * 初始化定位
     */
    private AMapLocationClient mLocationClient = null;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Finishing and returning here keeps the later criTwo getters from running on null.
        if (null == criTwo) {
            finish();
            return;
        }
        //动态申请权限
        if (!EasyPermissions.hasPermissions(this, mPerms)) {
            // The request does not block. Setup continues at once, and the result arrives in
            // onPermissionsGranted or onPermissionsDenied.
            EasyPermissions.requestPermissions(this, "本功能需要您赋予相应权限才可使用", 1, mPerms);
        }

        setData2View(criTwo);
        srl_refresh.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // Both URLs are read first, because whichever image was tapped, the other one goes
            // into the picture list too.
            String leftUrl = ((RectificationDetailEntity) adapter.getItem(position)).getLeftFileUrl();
            String rightUrl = ((RectificationDetailEntity) adapter.getItem(position)).getRightFileUrl();
            switch (view.getId()) {
                case R.id.iv_left:
                    // The tapped side goes first in picData. The page opens even when both URLs
                    // are empty and the list is empty.
                    setUrl2Pic(leftUrl, rightUrl);
                    ARouter.getInstance().build("/PAGE/picture").withSerializable("KEY_LIST", (Serializable) picData)
                            .navigation();
                    break;
                case R.id.iv_right:
                    // Example: right "" and left "a" gives picData [a], but the page is not
                    // opened; control falls through to the retake case below.
                    setUrl2Pic(rightUrl, leftUrl);
                    if (!TextUtils.isEmpty(rightUrl)) {
                        ARouter.getInstance().build("/PAGE/picture").withSerializable("KEY_LIST",
                                (Serializable) picData).navigation();
                        break;
                    }
                    // 右图为空时继续进入重新拍照
                case R.id.tv_recamera:
                    // These are saved before the selector opens, because the result callbacks and
                    // the presenter's progress reports run later and read them from the fields.
                    bizFileId = ((RectificationDetailEntity) adapter.getItem(position)).getId();
                    mPosition = position;
                    getLocation();
                    // A flag of 0, or no stored power settings, forces a fresh camera shot that
                    // gets watermarked. Any other value opens the gallery with one image at most
                    // and no watermark.
                    PowerEntity power = SPUtils.getObject(this, PowerEntity.class);
                    if (power == null || power.getEvaluation_camera() == 0) {
                        PictureSelector.create(activity)
                                .openCamera(SelectMimeType.ofImage())
                                .setCompressEngine(new LubanEngine())
                                .setSandboxFileEngine(new MeSandboxFileEngine())
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        // Each captured image is watermarked and written back to
                                        // its own path. A failure on one image is printed and the
                                        // loop goes on.
                                        if (result.size() > 0) {
                                            for (LocalMedia localMedia : result) {
                                                try {
                                                    // With a sample size of 2, the decode keeps half the
                                                    // width and half the height, for example 4000x3000
                                                    // becomes 2000x1500, a quarter of the pixels.
                                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                                    options.inSampleSize = 2;  //压缩倍数,值越大，图片尺寸越小
                                                    Bitmap bitmap = BitmapFactory.decodeFile(localMedia.getAvailablePath(), options);
                                                    FileUtil.saveBitmap(WatermarkSettings.createWatermark(activity, bitmap), localMedia.getAvailablePath(), 1000 * 1000);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            // Only the first result is uploaded, under the
                                            // bizFileId saved when the retake was tapped. This
                                            // happens even if that image's watermarking failed.
                                            LocalMedia media = result.get(0);
                                            mPresenter.uploadFile2AliOss(bizFileId, media.getAvailablePath());
                                        }
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    } else {
                        PictureSelector.create(activity)
                                .openGallery(SelectMimeType.ofImage())
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .setCompressEngine(new LubanEngine())
                                .setSandboxFileEngine(new MeSandboxFileEngine())
                                .setMaxSelectNum(1)
                                .isPreviewImage(true)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        if (result.size() > 0) {
                                            // Selection is capped at one, so the first result is
                                            // the only one.
                                            LocalMedia media = result.get(0);
                                            mPresenter.uploadFile2AliOss(bizFileId, media.getAvailablePath());
                                        }
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }

                    break;
            }
        });

        // Both requests use the same three keys of the entry. The list result comes back through
        // the presenter's View callbacks.
        mPresenter.getFileList(criTwo.getTypeId(), criTwo.getPointId(), criTwo.getId());
        mPresenter.getBizfilesTOKEN(criTwo.getTypeId(), criTwo.getPointId(), criTwo.getId());
    }

    private void setData2View(RectificationQuotaDetail.CriTwo criTwo) {
        tv_desc.setText(criTwo.getName());
        if (criTwo.getStatus() == 4) {    // 状态为 4 时隐藏底部按钮
            mLLBottom.setVisibility(View.GONE);
            tv_she.setVisibility(View.GONE);
        } else {
            mLLBottom.setVisibility(View.VISIBLE);
            // The tv_she label is hidden in both branches. Only the bottom bar depends on the
            // status.
            tv_she.setVisibility(View.GONE);
        }
    }

    private void setUrl2Pic(String leftUrl, String rightUrl) {
        MediaInfo leftInfo = new MediaInfo();
        MediaInfo rightInfo = new MediaInfo();
        // Cleared first so that stale URLs from an earlier tap never reach the picture page.
        picData.clear();
        // Empty URLs are skipped, so the list holds zero, one or two entries in argument order.
        if (!TextUtils.isEmpty(leftUrl)) {
            leftInfo.setFileUrl(leftUrl);
            picData.add(leftInfo);
        }
        if (!TextUtils.isEmpty(rightUrl)) {
            rightInfo.setFileUrl(rightUrl);
            picData.add(rightInfo);
        }
    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh animation started by onRefresh.
        srl_refresh.finishRefresh();
    }

    @Override
    public void showMessage(@NonNull String message) {
        ArmsUtils.makeText(this, message);
    }



    @OnClick({R.id.toolbar_left, R.id.redetai_submit, R.id.redetai_save,R.id.tv_share})
    void onClick(View view) {
        switch (view.getId()) {
            // Staging makes no presenter call. It only shows the message and closes the page.
            case R.id.redetai_save:
                showMessage("暂存成功");
                killMyself();
                break;
            case R.id.redetai_submit:
                // Nothing is sent unless the positive button is tapped. The negative button only
                // closes the dialog.
                AlertDialog.builder(activity)
                        .setTitle("提示")
                        .setMsg("内容提交审核后，不可以再进行修改，是否确认提交")
                        .setNegativeButton("再看看", null)
                        .setPositiveButton("提交审核", view1 ->
                                mPresenter.bizfilesSubmit(criTwo.getTypeId(), criTwo.getPointId(), criTwo.getId()))
                        .build()
                        .show();
                break;
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.tv_share://分享
                // Capturing and saving the screenshot needs the same permissions as the camera.
                // Without them the user is asked and must tap share again.
                if (EasyPermissions.hasPermissions(this, mPerms)) {
                    // The whole scroll view is drawn to a bitmap, compressed, and saved. Its path
                    // goes to the share page as a one-item list.
                    Bitmap shareBitmap = ScreenUtils.compressImage(ScreenUtils.getBitmapByView(scrollView));//压缩后的图片
                    String picUrl = ScreenUtils.savePic(activity, shareBitmap);
                    MediaInfo mediaInfo = new MediaInfo();
                    mediaInfo.setFileUrl(picUrl);
                    List<MediaInfo> list = new ArrayList<>();
                    list.add(mediaInfo);
                    ARouter.getInstance().build("/PAGE/share").withSerializable("KEY_LIST", (Serializable) list).navigation();
                } else {
                    EasyPermissions.requestPermissions(this, "请您打开对应权限", 1, mPerms);
                }
                break;
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void setReCamera(String url) {
        // The url argument is not used. The reload shows the new photo and, through updateRight,
        // the new count.
        mPresenter.getFileList(criTwo.getTypeId(), criTwo.getPointId(), criTwo.getId());
    }


    @Override
    public void updatePro(int progress) {
        // subscribeOn the main thread runs the action there, so the list and adapter are changed
        // on the UI thread whatever thread reports progress.
        Completable.fromAction(() -> {
            mList.get(mPosition).setProgress(progress);
            mAdapter.notifyDataSetChanged();
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    @Override
    public void updateRight(List<RectificationDetailEntity> result) {
        int count = 0;
        for (RectificationDetailEntity entity : mList) {
            // A row counts as done when it has a right-side photo and its status does not end in
            // "3". The result argument is ignored; the count is taken over mList.
            if (!entity.getRightFileUrl().isEmpty() && !entity.getStatus().endsWith("3")) {
                count++;
            }
        }
        // Example: five rows, three with a right photo, one of those with status "3", gives "2/5".
        toolbarRight.setText(count + "/" + mList.size());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The refresh keeps running until the presenter calls hideLoading.
        mPresenter.getFileList(criTwo.getTypeId(), criTwo.getPointId(), criTwo.getId());
    }


    /**
     * The four permissions requested at start and checked again before sharing.
     */
    private String[] mPerms = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //同意权限
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //拒绝权限
        showMessage("权限被拒绝，将无法使用对应功能");
    }

    //获取当前位置
    LatLonPoint latLonPoint;
    //用来逆地理编码
    private GeocodeSearch geocodeSearch;

    public void getLocation() {
        // A new geocoder is made on each call. Its results come back to onRegeocodeSearched on
        // this activity.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        AMapLocationClient client = new AMapLocationClient(getApplicationContext());
        AMapLocationListener aMapLocationListener = location -> {
            // Error code 0 marks a usable fix. On any other code no address is looked up, but the
            // client is still stopped.
            if (null != location && location.getErrorCode() == 0) {
                getAddressByLatlng(location.getLatitude(), location.getLongitude());
            }
            // Each tap makes a new client, and each callback stops its own.
            client.stopLocation();
        };
        mLocationClient = client; //初始化client
        mLocationClient.setLocationListener(aMapLocationListener); //设置定位回调监听
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // The one-second interval matters little, because the listener stops the client after its
        // first callback.
        option.setInterval(1000);
        option.setMockEnable(false);  //不允许使用模拟地址
        option.setHttpTimeOut(10 * 1000); //请求超时时间
        mLocationClient.setLocationOption(option);// 设置定位参数
        mLocationClient.startLocation(); // 启动定位
    }

    /**
     * 响应逆地理编码
     */
    private void getAddressByLatlng(double lat, double lng) {
        //逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
        latLonPoint = new LatLonPoint(lat, lng);
        // Searches within a radius of 500 around the fix. The point is also kept in latLonPoint so
        // the callback can attach it.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
        // Only the first road is kept. The formatted address is stored in that road's id field.
        RegeocodeRoad regeocodeRoad = result.getRegeocodeAddress().getRoads().get(0);
        regeocodeRoad.setId(result.getRegeocodeAddress().getFormatAddress()); //返回格式化地址
        if (latLonPoint != null) {
            regeocodeRoad.setLatLngPoint(latLonPoint);
        }
        // The road, including the point, is saved as JSON together with the time it was written.
        DataHelper.setStringSF(activity, "SP_Address", new Gson().toJson(regeocodeRoad));
        DataHelper.saveDeviceData(activity, "SP_Address_Time", System.currentTimeMillis());
    }
}
