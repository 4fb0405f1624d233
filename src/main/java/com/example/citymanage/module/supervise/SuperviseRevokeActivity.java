/*
 * Lets a user answer a supervision item. initData reads a SuperviseRevokeEntity from the intent,
 * fills the text views and pairs each original file with a reply slot in mList. initRv then shows
 * those pairs and handles taps that view media or pick a reply photo by camera or gallery. The
 * reply button checks the text, then either asks the presenter to upload local files or calls
 * send, which builds the request map for the presenter's replay. Separately, getLocation takes one
 * AMap fix, reverse-geocodes it, and onRegeocodeSearched saves the first road and the save time to
 * shared preferences.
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
import com.example.citymanage.app.data.entity.SuperviseRevokeEntity;
import com.example.citymanage.app.utils.GlideEngine;
import com.example.citymanage.app.utils.LubanEngine;
import com.example.citymanage.app.utils.MeSandboxFileEngine;
import com.example.citymanage.app.utils.SPUtils;
import com.example.citymanage.app.utils.WatermarkSettings;
import com.example.citymanage.module.notice.adapter.ReplyMediaAdapter;
import com.example.citymanage.module.supervise.di.DaggerSuperviseRevokeComponent;
import com.example.citymanage.module.supervise.di.SuperviseRevokeContract;
import com.example.citymanage.module.supervise.di.SuperviseRevokeModule;
import com.example.citymanage.module.supervise.di.SuperviseRevokePresenter;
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
 * Other screens open this one through this ARouter path. The caller must put a
 * SuperviseRevokeEntity extra named "superviseInfo", or initData closes the screen at once.
 */
@Route(path = "/PAGE/supervise/revoke")
public class SuperviseRevokeActivity extends MySupportActivity<SuperviseRevokePresenter> implements SuperviseRevokeContract.View , GeocodeSearch.OnGeocodeSearchListener {
    /**
     * All of these must be granted before the photo picker dialog opens. If any is missing they
     * are requested together with request code 1, the same code the location request uses.
     */
    private String[] mPerms = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION};
    @BindView(R.id.supervise_content_tv)
    TextView mContentTv;
    @BindView(R.id.supervise_content)
    EditText mContent;
    @BindView(R.id.supervise_recycler)
    RecyclerView mRecycler;

    ReplyMediaAdapter mAdapter;
    /**
     * Each inner list holds exactly two entries: index 0 is the original file from the entity, and
     * index 1 is the reply file, whose URL stays empty until the user picks one. The click
     * handler, onClick and send all read index 0 and 1 directly, so every inner list must keep
     * that shape.
     */
    List<List<MediaInfo>> mList = new ArrayList<>();
    private Dialog progressDialog;
    private SuperviseRevokeEntity superviseDetail;
    private String token;
    /**
     * Row whose reply slot the open picker will fill. It is set just before the dialog shows,
     * because the picker callbacks receive only the chosen media and not the row.
     */
    int updatePosition = 0;

    /**
     * Replaced on every getLocation call. getAddressByLatlng queries through it, and its results
     * come back to this activity's onRegeocodeSearched.
     */
    private GeocodeSearch geocodeSearch;
    /**
     * Holds the client from the most recent getLocation call so that onDestroy can release it.
     */
    private AMapLocationClient mLocationClient = null;
    /**
     * Last fixed coordinate, kept so that onRegeocodeSearched can attach it to the saved road.
     */
    LatLonPoint latLonPoint;
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects mPresenter; the module receives this activity as the contract view.
        DaggerSuperviseRevokeComponent
                .builder()
                .appComponent(appComponent)
                .superviseRevokeModule(new SuperviseRevokeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_reply;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        superviseDetail = (SuperviseRevokeEntity) getIntent().getSerializableExtra("superviseInfo");
        // When the extra is missing the screen finishes and returns, so none of the code below
        // touches a null entity.
        if(superviseDetail == null){
            finish();
            return;
        }
        mContentTv.setText(superviseDetail.getContent());
        mContent.setText(superviseDetail.getReplayContent());
        // Clearing first keeps rows from doubling if initData runs again on the same instance.
        mList.clear();
        // An entity with three files yields three rows. A row whose reply URL from getrFileUrl is
        // non-empty counts as already answered, so tapping its second slot previews the reply
        // instead of opening the picker.
        for (SuperviseRevokeEntity.FileBean bean : superviseDetail.getFileList()){
            List<MediaInfo> pair = new ArrayList<>();
            MediaInfo original = new MediaInfo();
            original.setFileId(bean.getFileId());
            original.setFileType(bean.getFileType());
            original.setFileUrl(bean.getFileUrl());
            pair.add(original);
            MediaInfo reply = new MediaInfo();
            // Only the URL is copied to the reply entry; onClick fills its file id from the
            // original just before submitting.
            reply.setFileUrl(bean.getrFileUrl());
            pair.add(reply);
            mList.add(pair);
        }

        // The token saved under "SP_Token" goes to the presenter here and is reused by send for
        // the reply request.
        token = DataHelper.getStringSF(this,"SP_Token");
        mPresenter.getToken(token,superviseDetail.getSupId());
        initRv();


        // When location permission is already granted the fix starts right away; otherwise
        // onRequestPermissionsResult starts it after the user answers.
        if (!EasyPermissions.hasPermissions(SuperviseRevokeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            EasyPermissions.requestPermissions(SuperviseRevokeActivity.this, "为了更好的体验,您需要授予我们定位权限", 1, Manifest.permission.ACCESS_FINE_LOCATION);
        }else {
            getLocation();
        }
    }

    private void initRv (){
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ReplyMediaAdapter(mList);
        mRecycler.setAdapter(mAdapter);
        // The click position indexes mList directly, which holds because the adapter was built on
        // this same list instance.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId() == R.id.supervise_item_media_1){
                List<MediaInfo> infos = new ArrayList<>();
                // The picture page receives only this row's original file.
                infos.add(mList.get(position).get(0));
                ARouter.getInstance().build("/PAGE/picture")
                        .withSerializable("KEY_LIST", (Serializable) infos)
                        .navigation();
            }else if(view.getId() == R.id.supervise_item_media_2){
                // An empty reply URL means no reply file yet, so the tap opens the picker;
                // otherwise it previews the existing reply.
                if(TextUtils.isEmpty(mList.get(position).get(1).getFileUrl())){
                    if (EasyPermissions.hasPermissions(this, mPerms)) {
                        updatePosition = position;
                        PowerEntity powerEntity = SPUtils.getObject(activity, PowerEntity.class);
                        // The second argument is true only when saved power settings exist and
                        // their send-camera flag equals 1. The dialog reports the choice as index
                        // 0 for camera or 1 for gallery.
                        new PickPhotoTypeDialog(activity,powerEntity != null && powerEntity.getSupervise_send_camera() == 1,
                                index -> {
                                    switch (index){
                                        case 0:
                                            PictureSelector.create(this)
                                                    .openCamera(SelectMimeType.ofImage())
                                                    .setCompressEngine(new LubanEngine())
                                                    .setSandboxFileEngine(new MeSandboxFileEngine())
                                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                        @Override
                                                        public void onResult(ArrayList<LocalMedia> result) {
                                                            // On an empty result nothing is set, and the row
                                                            // keeps its empty URL.
                                                            if(result.size() == 0){
                                                                return;
                                                            }
                                                            LocalMedia media = result.get(0);
                                                            PowerEntity powerEntity = SPUtils.getObject(SuperviseRevokeActivity.this,PowerEntity.class);
                                                            // The photo is decoded at half width and height, so
                                                            // a 4000x3000 shot becomes 2000x1500. It is
                                                            // watermarked and written back over the same path.
                                                            // If this throws, the error is only logged and the
                                                            // unmarked file is still used. Missing power
                                                            // settings count as a save flag of 0.
                                                            if(powerEntity != null && powerEntity.getSupervise_save() == 1){
                                                                try {
                                                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                                                    options.inSampleSize = 2; // width，hight设为原来的二分之一，图片大小就变为原来的四分之一
                                                                    Bitmap bitmap = BitmapFactory.decodeFile(media.getAvailablePath(),options);
                                                                    //加水印
                                                                    Bitmap bitmapWater = WatermarkSettings.createWatermark(activity,bitmap);
                                                                    FileUtil.saveBitmap(bitmapWater,media.getAvailablePath());
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                            // Uses updatePosition rather than the tapped
                                                            // position, because this callback runs after the
                                                            // picker returns.
                                                            mList.get(updatePosition).get(1).setFileUrl(media.getAvailablePath());
                                                            mAdapter.notifyDataSetChanged();
                                                        }

                                                        @Override
                                                        public void onCancel() {

                                                        }
                                                    });
                                            break;
                                        case 1:
                                            // Gallery picks are limited to one image and skip the
                                            // watermark step that the camera path applies.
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
                                                            if(result.size() == 0){
                                                                return;
                                                            }
                                                            LocalMedia media = result.get(0);
                                                            mList.get(updatePosition).get(1).setFileUrl(media.getAvailablePath());
                                                            mAdapter.notifyDataSetChanged();
                                                        }

                                                        @Override
                                                        public void onCancel() {

                                                        }
                                                    });
                                            break;
                                    }
                                }).show();
                    }else {
                        EasyPermissions.requestPermissions(this, "本功能需要您赋予相应权限才可使用", 1,mPerms);
                    }
                }else {
                    MediaInfo info = mList.get(position).get(1);
                    // The URL suffix alone decides the viewer: a URL ending in "mp4" opens a video
                    // preview, and anything else opens the picture page.
                    if(info.getFileUrl().endsWith("mp4")){
                        ArrayList<LocalMedia> medias = new ArrayList<>();
                        medias.add(LocalMedia.generateHttpAsLocalMedia(info.getFileUrl()));
                        PictureSelector.create(activity)
                                .openPreview()
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .startActivityPreview(0, false, medias);
                    }else {
                        //照片
                        List<MediaInfo> infos = new ArrayList<>();
                        infos.add(info);
                        ARouter.getInstance().build("/PAGE/picture")
                                .withSerializable("KEY_LIST", (Serializable) infos)
                                .navigation();
                    }
                }

            }else if(view.getId() == R.id.del_iv){
                // An empty reply URL returns the row to the no-reply state, so the next tap on its
                // second slot opens the picker again and send leaves the row out.
                mList.get(position).get(1).setFileUrl("");
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Both buttons reach this method through debounced listeners set up by the view binding.
     */
    @OnClick({R.id.toolbar_left,R.id.supervise_reply})
    void onClick(View view) {
        switch (view.getId()){
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.supervise_reply:
                // Reply text is required, spaces alone do not count; the check runs before any upload
                // starts.
                if(TextUtils.isEmpty(mContent.getText().toString().trim())){
                    showMessage("回复内容必填");
                    return;
                }
                List<MediaInfo> fileList = new ArrayList<>();

                boolean isFile = false;
                for (List<MediaInfo> infos: mList){
                    // Copies each original file id onto its reply entry, so the list passed to
                    // uploadPic carries the id of the file each reply answers.
                    infos.get(1).setFileId(infos.get(0).getFileId());
                    String filePath = infos.get(1).getFileUrl();
                    // A non-empty URL that does not start with "http" is a local path from the
                    // picker, and one such row is enough to require an upload. For example, rows
                    // with reply URLs "", a remote URL and a local path make isFile true, and all
                    // three entries go to uploadPic, the empty one included.
                    if(!TextUtils.isEmpty(filePath) && !filePath.startsWith("http")){
                        isFile = true;
                    }
                    fileList.add(infos.get(1));
                }
                if(isFile){
                    mPresenter.uploadPic(fileList);
                }else {
                    // With no local files, send(null) makes send build the file list itself from
                    // the URLs already in mList.
                    send(null);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the client from the latest getLocation call before the activity is torn down.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();

    }

    @Override
    public void send(List<PostFileBean> list) {
        Map<String,Object> map = new HashMap<>();
        map.put("token",token);
        map.put("superviseId",superviseDetail.getSupId());
        map.put("content",mContent.getText().toString().trim());
        // A non-empty list passed in is sent as it is. A null or empty list makes send derive the
        // files from mList instead.
        if(list != null && list.size() > 0){
            map.put("files",list);
        }else {
            List<PostFileBean> fileBeans = new ArrayList<>();
            for (List<MediaInfo> infos: mList){
                String fileUrl = infos.get(1).getFileUrl();
                // Rows without a reply URL are skipped.
                if(!TextUtils.isEmpty(fileUrl)){
                    PostFileBean postFile = new PostFileBean();
                    postFile.setFileId(infos.get(0).getFileId());
                    // The type comes from the original file, not from the reply entry.
                    postFile.setType(infos.get(0).getFileType());
                    // The key is everything after the first "com/", and the name is everything
                    // after the last "/". A URL ending in "com/dir/p.jpg" gives key "dir/p.jpg"
                    // and name "p.jpg".
                    postFile.setKey(fileUrl.substring(fileUrl.indexOf("com/") + 4));
                    postFile.setName(fileUrl.substring(fileUrl.lastIndexOf("/")+1));
                    fileBeans.add(postFile);
                }
            }
            // The "files" entry is always present, as an empty list when no row has a reply.
            map.put("files",fileBeans);
        }
        mPresenter.replay(map);
    }

    @Override
    public void showMessage(@NonNull String message) {
        ArmsUtils.makeText(this, message);
    }

    @Override
    public void showLoading() {
        // Created on the first call and reused for later showLoading calls.
        if (progressDialog == null) {
            progressDialog = new Dialog(activity,R.style.Theme_ProgressDialog);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.weight_dialog_progress);
            // Touches outside cannot dismiss the dialog. Cancelling it, for example with the back
            // key, asks the presenter to cancel its task.
            progressDialog.setCanceledOnTouchOutside(false); // 外部是否可以取消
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
        finish();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // getLocation runs after every permission answer, granted or denied and whatever the
        // request code. That includes the photo permission request, which also uses code 1.
        getLocation();
    }
    /**
     * Each call creates a new search and location client. The listener stops and releases its own
     * client after its first callback, so despite the 1000 ms interval only one fix is taken per
     * call. Error code 0 means a valid fix and starts reverse geocoding.
     */
    public void getLocation(){
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        AMapLocationClient client = new AMapLocationClient(getApplicationContext());
        //异步处理获取到的当前的定位信息
        AMapLocationListener mLocationListener = amapLocation -> {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    getAddressByLatlng(amapLocation.getLatitude(), amapLocation.getLongitude());
                }
            }
            client.stopLocation();                                     // 关闭定位
            client.onDestroy();
        };
        //初始化定位
        mLocationClient = client;
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        option.setInterval(1000L);
        // 设置是否允许模拟位置
        option.setMockEnable(false);
        //设置请求超时时间,单位毫秒
        option.setHttpTimeOut(10000L);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(option);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * 响应逆地理编码
     */
    private void getAddressByLatlng(double latitude, double longitude) {
        //逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
        latLonPoint = new LatLonPoint(latitude, longitude);
        // Looks for addresses within a radius of 500 around the point, given in AMap's own
        // coordinate system. The answer arrives asynchronously in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500f, GeocodeSearch.AMAP);
        //异步查询
        geocodeSearch.getFromLocationAsyn(query);
    }
    /**
     * Forward geocoding is never requested here, so this callback required by the listener
     * interface does nothing.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // A missing result, address or road list ends the callback without touching the stored
        // address. The result code i is not checked.
        if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null
                || regeocodeResult.getRegeocodeAddress().getRoads() == null
                || regeocodeResult.getRegeocodeAddress().getRoads().isEmpty())
            return;
        RegeocodeRoad road = regeocodeResult.getRegeocodeAddress().getRoads().get(0);
        // The formatted address is stored in the road's id field, so readers of "SP_Address" find
        // the full address there instead of the road's own id.
        road.setId(regeocodeResult.getRegeocodeAddress().getFormatAddress());
        if(latLonPoint != null)
            road.setLatLngPoint(latLonPoint);
        // The road is saved as JSON under "SP_Address", with the save time in milliseconds under
        // "SP_Address_Time" so that readers can tell how old the address is.
        DataHelper.setStringSF(activity, "SP_Address", new Gson().toJson(road));
        DataHelper.saveDeviceData(activity, "SP_Address_Time", System.currentTimeMillis());
    }
}
