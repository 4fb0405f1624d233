/*
 * Lets the user answer a supervision item. The item and its pictures arrive as a serialized intent
 * extra, and each picture becomes a row paired with a reply slot that the user fills from the
 * camera or the gallery. A required text answer goes out with those slots through the presenter,
 * which send() feeds with the request map. initData must run first, because it loads the item,
 * token and rows that the click handlers and send() read. Separately, a one-shot location fix is
 * reverse-geocoded, and the first road found is stored in shared preferences with the formatted
 * address, the coordinates and a timestamp.
 */
package com.example.citymanage.module.supervise;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.example.citymanage.app.base.MySupportActivity;
import com.example.citymanage.app.data.entity.MediaInfo;
import com.example.citymanage.app.data.entity.PostFileBean;
import com.example.citymanage.app.data.entity.PowerEntity;
import com.example.citymanage.app.data.entity.SuperviseDetailEntity;
import com.example.citymanage.app.utils.GlideEngine;
import com.example.citymanage.app.utils.LubanEngine;
import com.example.citymanage.app.utils.MeSandboxFileEngine;
import com.example.citymanage.app.utils.SPUtils;
import com.example.citymanage.app.utils.WatermarkSettings;
import com.example.citymanage.module.notice.adapter.ReplyMediaAdapter;
import com.example.citymanage.module.supervise.di.DaggerSuperviseReplyComponent;
import com.example.citymanage.module.supervise.di.SuperviseReplyContract;
import com.example.citymanage.module.supervise.di.SuperviseReplyModule;
import com.example.citymanage.module.supervise.di.SuperviseReplyPresenter;
import com.example.citymanage.weight.PickPhotoTypeDialog;
import com.example.citymanage.weight.camera.FileUtil;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Reachable through ARouter at this path. It also serves as the geocode listener, so
 * reverse-geocode results come back to onRegeocodeSearched.
 */
@Route(path = "/PAGE/supervise/reply")
public class SuperviseReplyActivity extends MySupportActivity<SuperviseReplyPresenter>
        implements SuperviseReplyContract.View, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Created on the first showLoading and then reused; cancelling it cancels the presenter's
     * task.
     */
    private Dialog progressDialog;

    @BindView(R.id.supervise_content_tv)
    TextView mContentTv;
    @BindView(R.id.supervise_content)
    EditText mContent;
    @BindView(R.id.supervise_recycler)
    RecyclerView mRecycler;

    /**
     * Set in initData from the intent extra; the activity finishes when it is absent, so later
     * handlers rely on it being non-null.
     */
    private SuperviseDetailEntity superviseDetail;
    private String token;

    /**
     * All of these must be granted before the reply-media picker opens; if any is missing, a
     * request is made instead.
     */
    private String[] mPerms = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
    ReplyMediaAdapter mAdapter;
    /**
     * One entry per row, and each inner list holds exactly two items: index 0 is the item's
     * original picture and index 1 is the reply slot, empty until the user picks a file. The
     * adapter gets this same list, so mutating it and then calling notifyDataSetChanged refreshes
     * the screen.
     */
    List<List<MediaInfo>> mList = new ArrayList<>();

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_reply;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects the presenter, passing this activity to the module as the view.
        DaggerSuperviseReplyComponent.builder()
                .appComponent(appComponent)
                .superviseReplyModule(new SuperviseReplyModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The item travels under the key superviseInfo as a Serializable extra.
        superviseDetail = (SuperviseDetailEntity) getIntent().getSerializableExtra("superviseInfo");
        if (superviseDetail == null) {
            finish();
            return;
        }
        mContentTv.setText(superviseDetail.getContent());

        // Clearing first keeps a repeated initData from duplicating rows. For example, three
        // pictures give three rows, each with an empty MediaInfo as its reply slot; no pictures
        // give no rows.
        mList.clear();
        for (MediaInfo info : superviseDetail.getFiles().getPictures()) {
            List<MediaInfo> pair = new ArrayList<>();
            pair.add(info);
            pair.add(new MediaInfo());
            mList.add(pair);
        }

        token = DataHelper.getStringSF(this, "SP_Token");
        // Hands the stored token and the item id to the presenter.
        mPresenter.getToken(token, superviseDetail.getSupId());
        // Runs after the rows are built, because the adapter is given the mList reference itself.
        initRv();

        // 定位权限
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // The result comes back through onRequestPermissionsResult, which starts location.
            EasyPermissions.requestPermissions(this,
                    "为了更好的体验,您需要授予我们定位权限",
                    1,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        } else {
            getLocation();
        }
    }

    private void initRv() {
        // Wires the list to mList and routes each row's child clicks by view id: the first media
        // view previews the original, the second picks or previews the reply media, and the delete
        // icon clears the slot.
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ReplyMediaAdapter(mList);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.supervise_item_media_1) {
                List<MediaInfo> list = new ArrayList<>();
                // Only the tapped row's original picture is passed to the picture page.
                list.add(mList.get(position).get(0));
                ARouter.getInstance().build("/PAGE/picture")
                        .withSerializable("KEY_LIST", (Serializable) list)
                        .navigation();
            } else if (view.getId() == R.id.supervise_item_media_2) {
                // An empty URL marks an unfilled slot, so a tap opens the picker; a filled slot is
                // previewed instead.
                if (TextUtils.isEmpty(mList.get(position).get(1).getFileUrl())) {
                    // 选择图片
                    if (EasyPermissions.hasPermissions(this, mPerms)) {
                        // Saved because the picker answers later in callbacks, which write into
                        // the row at updatePosition rather than at this lambda's position.
                        updatePosition = position;
                        PowerEntity powerEntity = SPUtils.getObject(activity, PowerEntity.class);
                        // The flag passed to the dialog is true only when stored power settings
                        // exist and their camera value equals 1; no settings means false.
                        PickPhotoTypeDialog photoTypeDialog = new PickPhotoTypeDialog(activity,
                                powerEntity != null && powerEntity.getSupervise_send_camera() == 1,
                                type -> {
                                    switch (type) {
                                        case 0: {
                                            //拍照
                                            PictureSelector.create(this)
                                                    .openCamera(SelectMimeType.ofImage())
                                                    .setCompressEngine(new LubanEngine())
                                                    .setSandboxFileEngine(new MeSandboxFileEngine())
                                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                        @Override
                                                        public void onResult(ArrayList<LocalMedia> result) {
                                                            // A picker that returns nothing leaves the slot
                                                            // unchanged.
                                                            if (result.size() == 0) return;
                                                            LocalMedia localMedia = result.get(0);
                                                            PowerEntity powerEntity = SPUtils.getObject(SuperviseReplyActivity.this, PowerEntity.class);
                                                            // Watermarking runs only when the save flag equals
                                                            // 1; missing power settings count as 0.
                                                            if (powerEntity != null && powerEntity.getSupervise_save() == 1) {
                                                                try {
                                                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                                                    // Decodes at half width and height: a 4000x3000
                                                                    // photo loads as 2000x1500, about a quarter of the
                                                                    // pixels. The watermarked bitmap then overwrites the
                                                                    // file at the same path.
                                                                    options.inSampleSize = 2;
                                                                    Bitmap bitmap = BitmapFactory.decodeFile(localMedia.getAvailablePath(), options);

                                                                    Bitmap newBitmap = WatermarkSettings.createWatermark(activity, bitmap);
                                                                    FileUtil.saveBitmap(newBitmap, localMedia.getAvailablePath());
                                                                } catch (Exception e) {
                                                                    // A failed decode, watermark or save is only logged;
                                                                    // the slot still takes the path below.
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                            // The camera file path becomes the slot's URL, which
                                                            // also stops the next tap from reopening the picker.
                                                            mList.get(updatePosition).get(1).setFileUrl(localMedia.getAvailablePath());
                                                            mAdapter.notifyDataSetChanged();
                                                        }

                                                        @Override
                                                        public void onCancel() {

                                                        }
                                                    });
                                            break;
                                        }
                                        case 1: {
                                            //相册
                                            PictureSelector.create(this)
                                                    .openGallery(SelectMimeType.ofImage())
                                                    .setImageEngine(GlideEngine.createGlideEngine())
                                                    .setCompressEngine(new LubanEngine())
                                                    .setSandboxFileEngine(new MeSandboxFileEngine())
                                                    .setMaxSelectNum(1)
                                                    .isPreviewImage(true)
                                                    .isDisplayCamera(false)
                                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                        @Override
                                                        public void onResult(ArrayList<LocalMedia> result) {
                                                            if (result.size() == 0) return;
                                                            LocalMedia localMedia = result.get(0);
                                                            mList.get(updatePosition).get(1).setFileUrl(localMedia.getAvailablePath());
                                                            mAdapter.notifyDataSetChanged();
                                                        }

                                                        @Override
                                                        public void onCancel() {

                                                        }
                                                    });
                                            break;
                                        }
                                    }
                                });
                        photoTypeDialog.show();
                    } else {
                        // Only asks for the permissions; the picker does not open, so the user has
                        // to tap the slot again once they are granted.
                        EasyPermissions.requestPermissions(this,
                                "本功能需要您赋予相应权限才可使用",
                                1,
                                mPerms);
                    }
                } else {
                    MediaInfo mediaInfo = mList.get(position).get(1);
                    // A URL ending in mp4 opens the picture library's preview; any other URL goes
                    // to the picture page.
                    if (mediaInfo.getFileUrl().endsWith("mp4")) {
                        ArrayList<LocalMedia> selectList = new ArrayList<>();
                        // Wraps the URL as a LocalMedia so the library can preview it.
                        selectList.add(LocalMedia.generateHttpAsLocalMedia(mediaInfo.getFileUrl()));
                        PictureSelector.create(activity)
                                .openPreview()
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .startActivityPreview(0, false, selectList);
                    } else {
                        List<MediaInfo> list = new ArrayList<>();
                        list.add(mediaInfo);
                        ARouter.getInstance().build("/PAGE/picture")
                                .withSerializable("KEY_LIST", (Serializable) list)
                                .navigation();
                    }
                }
            } else if (view.getId() == R.id.del_iv) {
                // An empty URL puts the slot back in its unfilled state, so the next tap opens the
                // picker again.
                mList.get(position).get(1).setFileUrl("");
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Row index that a pending picker result writes into; it is set just before the picker dialog
     * is shown.
     */
    int updatePosition = 0;

    /**
     * Wired to both views by the generated binding.
     */
    @OnClick({R.id.toolbar_left, R.id.supervise_reply})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left: {
                finish();
                break;
            }
            case R.id.supervise_reply: {
                // Checks the trimmed text, which is what send() puts in the request.
                if (TextUtils.isEmpty(mContent.getText().toString().trim())) {
                    showMessage("回复内容必填");
                    return;
                }

                //上传图片
                List<MediaInfo> list = new ArrayList<>();
                // Builds the upload list from every row's reply slot, including slots left empty.
                // Each slot receives the file id of its original picture, so the reply stays
                // linked to the picture it answers.
                for (List<MediaInfo> infoList : mList) {
                    MediaInfo info = infoList.get(1);
                    info.setFileId(infoList.get(0).getFileId());
                    list.add(info);
                }
                // With no rows, the upload is skipped and the reply is sent with an empty files
                // list; otherwise the list goes to the presenter's upload.
                if (list.size() > 0) {
                    mPresenter.uploadPic(list);
                } else {
                    send(null);
                }
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Null when location was never started.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void send(List<PostFileBean> list) {
        // The request body holds the stored token, the item id, the trimmed text and the files. A
        // null list becomes an empty one, so the files key is always present.
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("superviseId", superviseDetail.getSupId());
        map.put("content", mContent.getText().toString().trim());
        map.put("files", list == null ? new ArrayList<>() : list);
        mPresenter.replay(map);
    }

    @Override
    public void showMessage(@NonNull String message) {
        ArmsUtils.makeText(this, message);
    }

    @Override
    public void showLoading() {
        // The dialog is built once and reused on later calls.
        if (progressDialog == null) {
            progressDialog = new Dialog(activity, R.style.Theme_ProgressDialog);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.weight_dialog_progress);
            // Outside taps cannot close it, but cancelling it, for example with back, stops the
            // presenter's task.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(dialog -> mPresenter.cancelTask());
        }
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        // Safe to call before any showLoading or after the dialog has been dismissed.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Lets the base class handle the result, including passing it on to the permission library
        // where it does so.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs on every permission result, granted or not, and for either request. Each call
        // builds a new location client, which its own callback stops and releases.
        getLocation();
    }

    /**
     * Holds the client most recently made by getLocation, so onDestroy can release it.
     */
    private AMapLocationClient mLocationClient = null;
    private GeocodeSearch geocodeSearch;

    public void getLocation() {
        // Each call builds a new geocoder registered to this activity, so reverse-geocode results
        // reach onRegeocodeSearched.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        // Uses the application context, so the client does not hold the activity's context.
        AMapLocationClient client = new AMapLocationClient(this.getApplicationContext());
        // 声明定位回调监听器
        AMapLocationListener listener = aMapLocation -> {
            // Only a non-null fix with error code 0 is reverse-geocoded; any other outcome stores
            // nothing.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                getAddressByLatlng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            }
            // Stops and releases its own client after the first callback, even on error, so each
            // call yields at most one fix. The 1000 ms interval only applies until then.
            client.stopLocation();
            client.onDestroy();
        };

        // Kept in the field only so onDestroy can reach it; the listener above holds its own
        // reference.
        mLocationClient = client;
        // 设置定位回调监听
        mLocationClient.setLocationListener(listener);

        // 初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为Hight_Accuracy高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 定位间隔，单位：毫秒。
        mLocationOption.setInterval(1000);
        // 不允许模拟位置
        mLocationOption.setMockEnable(false);
        // 网络请求超时，单位：毫秒。
        mLocationOption.setHttpTimeOut(10000);

        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }

    /**
     * The last fix sent for reverse geocoding; it is copied into the stored road.
     */
    LatLonPoint latLonPoint;

    private void getAddressByLatlng(double latitude, double longitude) {
        /*
         * 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
         */
        latLonPoint = new LatLonPoint(latitude, longitude);
        // For example, this looks within 500 m of the fix in AMap coordinates, and the answer
        // arrives asynchronously in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // A failed search or one without roads keeps the stored address.
        if (rCode != 1000 || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null
                || regeocodeResult.getRegeocodeAddress().getRoads() == null
                || regeocodeResult.getRegeocodeAddress().getRoads().isEmpty()) {
            return;
        }
        // The first road's id is overwritten with the formatted address and its point with the
        // fix, so the saved JSON carries the road, the address and the coordinates together.
        RegeocodeRoad road = regeocodeResult.getRegeocodeAddress().getRoads().get(0);
        road.setId(regeocodeResult.getRegeocodeAddress().getFormatAddress());
        if (null != latLonPoint) {
            road.setLatLngPoint(latLonPoint);
        }

        // Saved as JSON under SP_Address, with the save time in epoch milliseconds under
        // SP_Address_Time.
        DataHelper.setStringSF(activity, "SP_Address", new Gson().toJson(road));
        DataHelper.saveDeviceData(activity, "SP_Address_Time", System.currentTimeMillis());
    }
}
