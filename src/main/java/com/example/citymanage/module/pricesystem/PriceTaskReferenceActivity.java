/*
 * Lets the user attach reference photos to a price evaluation task and save them together with the
 * device's location. initData shows a grid that ends with a placeholder entry, fetches upload
 * credentials and loads the reference paths already stored for evalId. New photos come from the
 * camera, get a watermark written back to their file and are inserted before the placeholder. A
 * toolbar tap collects the readable local files and requests one location fix. If there are local
 * files they go to OSS first, and save then posts every path with the coordinates, relying on the
 * location field that fix sets.
 */
package com.example.citymanage.module.pricesystem;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.RegeocodeRoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.citymanage.R;
import com.example.citymanage.app.base.MySupportActivity;
import com.example.citymanage.app.data.api.service.CommonService;
import com.example.citymanage.app.data.entity.AliGatherOss;
import com.example.citymanage.app.data.entity.PostFileBean;
import com.example.citymanage.app.utils.CommonUtils;
import com.example.citymanage.app.utils.GlideEngine;
import com.example.citymanage.app.utils.HttpResultFunc;
import com.example.citymanage.app.utils.HttpResultVoidFunc;
import com.example.citymanage.app.utils.LubanEngine;
import com.example.citymanage.app.utils.MeSandboxFileEngine;
import com.example.citymanage.app.utils.OssService;
import com.example.citymanage.app.utils.ProgressSubscriber;
import com.example.citymanage.app.utils.RequestBodyFactory;
import com.example.citymanage.app.utils.WatermarkSettings;
import com.example.citymanage.module.survey.adapter.ImageAdapter;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * evalId is filled from the route extra of the same name through ARouter's Autowired injection.
 */
@Route(path = "/PAGE/pricesystem/task/reference")
public class PriceTaskReferenceActivity extends MySupportActivity implements BaseQuickAdapter.OnItemChildClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Both views are assigned by PriceTaskReferenceActivity_ViewBinding.
     */
    RecyclerView mReferenceRv;
    TextView mToolbarRight;
    @Autowired(name = "evalId")
    String evalId;
    //adapter
    private ImageAdapter mAdapter;
    /**
     * Backs the adapter and is changed in place: server paths and new photos first, then one
     * placeholder entry carrying only the mime type "Type/CameraGallery", which request() and the
     * camera callback keep last.
     */
    private List<LocalMedia> mList = new ArrayList<>();
    /**
     * All of these are checked and requested as one set before the camera opens.
     */
    private String[] mPerms = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
    /**
     * Session token read in initData and sent with every request on this screen.
     */
    private String mToken;

    /**
     * Both toolbar buttons collect the paths of entries that are readable local files; an entry
     * whose path is not such a file sets the flag instead, which covers server paths loaded by
     * request(). Either way, a save needs the location service, since save sends coordinates.
     */
    public void doClick(View view) {
        List<String> list = new ArrayList<>();
        switch (view.getId()) {
            case R.id.toolbar_right:
                boolean isBad = false;
                for (LocalMedia media : mList) {
                    // Skipped entries neither add a path nor set the flag.
                    if (TextUtils.isEmpty(media.getAvailablePath())) {
                        continue;
                    }
                    File file = new File(media.getAvailablePath());
                    if (!file.exists() || !file.isFile() || !file.canRead()) {
                        isBad = true;
                    } else {
                        list.add(media.getAvailablePath());
                    }
                }
                // Example: with only server paths present, isBad is true and list is empty, so the
                // location is still requested and save(null) resends those paths.
                if (!isBad && list.isEmpty()) {
                    ArmsUtils.makeText(activity, "尚未添加图片");
                } else {
                    if (CommonUtils.isLocServiceEnable(activity)) {
                        getLocation(list);
                    } else {
                        ArmsUtils.makeText(activity, "请打开手机定位");
                    }
                }
                break;
            case R.id.toolbar_left:
                boolean isBad1 = false;
                for (LocalMedia media : mList) {
                    if (TextUtils.isEmpty(media.getAvailablePath())) {
                        continue;
                    }
                    File file = new File(media.getAvailablePath());
                    if (!file.exists() || !file.isFile() || !file.canRead()) {
                        isBad1 = true;
                    } else {
                        list.add(media.getAvailablePath());
                    }
                }
                // With no local files and no other paths, nothing needs saving and the left button
                // just closes the screen.
                if (!isBad1 && list.isEmpty()) {
                    finish();
                } else {
                    if (CommonUtils.isLocServiceEnable(activity)) {
                        getLocation(list);
                    } else {
                        ArmsUtils.makeText(activity, "请打开手机定位");
                    }
                }
                break;
            default:
        }
    }

    /**
     * Builds fileUrl from two sources: entries whose path is not a readable local file, kept
     * unchanged, and the uploaded keys, each prefixed with the photo host. Readable local files
     * are not listed directly; they arrive only as upload keys in postFileBeanList.
     */
    private void save(List<PostFileBean> postFileBeanList) {
        List<String> list = new ArrayList<>();
        for (LocalMedia media : mList) {
            if (TextUtils.isEmpty(media.getAvailablePath())) {
                continue;
            }
            File file = new File(media.getAvailablePath());
            if (!file.exists() || !file.isFile() || !file.canRead()) {
                list.add(media.getAvailablePath());
            }
        }
        if (postFileBeanList != null) {
            for (PostFileBean fileBean : postFileBeanList) {
                list.add("http://photos.example/" + fileBean.getKey());
            }
        }
        // Example: paths a and b build "a,b,", and the substring below drops the trailing comma to
        // give "a,b".
        StringBuilder builder = new StringBuilder();
        for (String url : list) {
            builder.append(url).append(",");
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", mToken);
        map.put("evalId", evalId);
        map.put("fileUrl", builder.substring(0, builder.length() - 1));
        map.put("criterionId", -1);
        // location is set only by the getLocation callback, which calls save directly or through
        // uploadPic, so it is filled by the time this runs.
        map.put("lat", location.getLatitude());
        map.put("lng", location.getLongitude());
        repositoryManager.obtainRetrofitService(CommonService.class)
                .priceTaskSave(RequestBodyFactory.getInstance().build(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultVoidFunc())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ProgressSubscriber<Boolean>(activity, errorHandler) {
                    // The screen closes only after the server accepts the save; on an error onNext
                    // never fires and the screen stays open.
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        ArmsUtils.makeText(PriceTaskReferenceActivity.this.activity, "保存成功");
                        PriceTaskReferenceActivity.this.finish();
                    }
                });
    }

    /**
     * These three are filled together by getToken: pictureOss gives the upload folder, ossToken
     * the bucket and STS keys, and ossService the client built from them.
     */
    private AliGatherOss pictureOss;
    private AliGatherOss.OssTokenBean ossToken;
    private OssService ossService;
    /**
     * Results are handled on the main thread; until onNext runs, uploadPic refuses to upload, and
     * a failed fetch leaves the three fields as they were.
     */
    private void getToken() {
        repositoryManager.obtainRetrofitService(CommonService.class)
                .getAvatarToken(mToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<AliGatherOss>(errorHandler) {
                    @Override
                    public void onNext(AliGatherOss aliGatherOss) {
                        pictureOss = aliGatherOss;
                        ossToken = pictureOss.getOssToken();
                        ossService = new OssService(activity, new OSSStsTokenCredentialProvider(ossToken.getKeyId(), ossToken.getKeySecret(), ossToken.getToken()));
                    }
                });
    }

    /**
     * Replaces mList with the server's reference paths and adds the placeholder again at the end,
     * so it still closes the grid.
     */
    private void request() {
        repositoryManager.obtainRetrofitService(CommonService.class)
                .priceTaskReference(mToken, evalId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ProgressSubscriber<List<String>>(activity, errorHandler) {
                    @Override
                    public void onNext(List<String> reference) {
                        mList.clear();
                        for (String path : reference) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(path);
                            mList.add(localMedia);
                        }
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setMimeType("Type/CameraGallery");
                        mList.add(localMedia);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Supplies the error handler and repository manager that every request on this screen uses.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        errorHandler = appComponent.rxErrorHandler();
        repositoryManager = appComponent.repositoryManager();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_price_task_reference;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mToken = DataHelper.getStringSF(this, "SP_Token");
        // The first placeholder lets the grid show something before request() returns.
        LocalMedia localMedia = new LocalMedia();
        localMedia.setMimeType("Type/CameraGallery");
        mList.add(localMedia);
        mAdapter = new ImageAdapter(mList);
        // Four columns per row.
        mReferenceRv.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter.bindToRecyclerView(mReferenceRv);
        mAdapter.setOnItemChildClickListener(this);
        // The two requests run at the same time; neither waits for the other.
        getToken();
        request();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.del_iv:
                // position indexes mList directly, and the adapter is told about just that row.
                mList.remove(position);
                mAdapter.notifyItemRemoved(position);
                break;
            case R.id.tp_iv:
                // The preview gets only entries that have a path, so the placeholder is left out.
                ArrayList<LocalMedia> list = new ArrayList<>();
                for (int i = 0; i < mList.size(); i++) {
                    if (!TextUtils.isEmpty(mList.get(i).getAvailablePath())) {
                        list.add(mList.get(i));
                    }
                }
                PictureSelector.create(activity).openPreview()
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .startActivityPreview(position, false, list);
                break;
            case R.id.pick_layout:
                if (EasyPermissions.hasPermissions(this, mPerms)) {
                    PictureSelector.create(this).openCamera(SelectMimeType.ofImage())
                            .setCompressEngine(new LubanEngine())
                            .setSandboxFileEngine(new MeSandboxFileEngine())
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    // Each new photo is processed before it joins the list.
                                    for (LocalMedia localMedia:result) {
                                        //读取缓存的地址
                                        long addressTime = DataHelper.getDeviceData(activity, "SP_Address_Time") == null ? 0 : (Long) DataHelper.getDeviceData(activity, "SP_Address_Time");
                                        if (addressTime > 0) {
                                            if (System.currentTimeMillis() - addressTime < 3600000) {
                                                new Gson().fromJson(DataHelper.getStringSF(activity, "SP_Address"), RegeocodeRoad.class).getName();//逆地理编码
                                            }
                                        }
                                        //添加水印
                                        try {
                                            // inSampleSize 2 decodes at half width and height,
                                            // e.g. a 4000x3000 photo becomes 2000x1500, before the
                                            // watermark is drawn and written back to the same
                                            // path.
                                            BitmapFactory.Options mOptions = new BitmapFactory.Options();
                                            mOptions.inSampleSize = 2;
                                            Bitmap bitmap = BitmapFactory.decodeFile(localMedia.getAvailablePath(), mOptions);
                                            FileUtil.saveBitmap(WatermarkSettings.createWatermark(activity, bitmap), localMedia.getAvailablePath());//存照片
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (result.size() > 0) {
                                        // Inserting at size minus one keeps the placeholder last:
                                        // [a, b, placeholder] plus a new photo c gives [a, b, c,
                                        // placeholder].
                                        mList.addAll(mList.size() - 1, result);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                    // Fetches the credentials again if the earlier fetch has not
                                    // produced a client.
                                    if (ossService == null) {
                                        getToken();
                                    }
                                }
                                @Override
                                public void onCancel() {
                                }
                            });
                } else {
                    // Without all permissions a request is made instead; the granted and denied
                    // callbacks do nothing, so the user taps again afterwards.
                    EasyPermissions.requestPermissions(this, "本功能需要您赋予相应权限才可使用", 1, mPerms);
                }
                break;
            default:
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Only readable local paths reach this method. Without credentials it asks for them again and
     * returns, so the user must tap save once more.
     */
    public void uploadPic(List<String> paths) {
        if (pictureOss == null) {
            ArmsUtils.makeText(activity, "获取阿里云token失败");
            getToken();
            return;
        }
        showLoading();
        ossService.uploadData(paths, ossToken.getBucket(), pictureOss.getFilePath(), (map, fail) -> {
            hideLoading();
            // The upload counts only if no file failed; each returned key maps to a name and
            // becomes a PostFileBean of type 1, and save turns the keys into URLs.
            if (fail.size() == 0) {
                List<PostFileBean> postFileBeanList = new ArrayList<>();
                for (String key : map.keySet()) {
                    PostFileBean fileBean = new PostFileBean();
                    fileBean.setKey(key);
                    fileBean.setName(map.get(key));
                    fileBean.setType(1);
                    postFileBeanList.add(fileBean);
                }
                save(postFileBeanList);
            } else {
                ArmsUtils.makeText(activity, "出现上传错误，请重试");
            }
        });
    }

    private Dialog progressDialog;
    /**
     * The dialog is created on first use and then reused; touching outside does not close it, and
     * cancelling it with back stops any running OSS uploads.
     */
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new Dialog(activity, R.style.Theme_ProgressDialog);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.weight_dialog_progress);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener((dialog) -> {
                if (ossService != null) {
                    ossService.cancleTasks();
                }
            });
        }
        progressDialog.show();
    }

    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // A client still locating when the screen closes is released with its listener.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
        // hideLoading dismisses the dialog only if it is still showing.
        hideLoading();
    }

    private RxErrorHandler errorHandler;
    private IRepositoryManager repositoryManager;

    //定位相关
    private AMapLocation location = null;
    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;
    /**
     * Starts a high-accuracy fix with mock locations refused and a 10000 ms network timeout.
     * mLocationClient points at the newest client so onDestroy can release it.
     */
    public void getLocation(List<String> list) {
        //初始化定位
        AMapLocationClient client = new AMapLocationClient(getApplicationContext());
        // Handles only the first callback. The client stops after any result, success or not, so
        // the 1000 ms interval never repeats. Each tap makes a new client, and each callback
        // stops and releases its own.
        AMapLocationListener mLocationListener = location -> {
            if (null != location) {
                //解析定位结果
                if (location.getErrorCode() == 0) {
                    double mLatitude = location.getLatitude();
                    double mLongitude = location.getLongitude();
                    // Example: a latitude of 0 or below fails this check and only a toast is
                    // shown; a non-zero error code shows nothing at all.
                    if (mLatitude > 0 && mLongitude > 0) {
                        // this.location is the field; the bare name is the callback's parameter.
                        this.location = location;
                        if (list.isEmpty()) {
                            save(null);
                        } else {
                            uploadPic(list);
                        }
                    } else {
                        ArmsUtils.makeText(activity, "位置信息获取失败，请稍后重试");
                    }
                }
            }
            client.stopLocation();
            client.onDestroy();
        };
        mLocationClient = client;
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //声明AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔
        mLocationOption.setInterval(1000);
        mLocationOption.setMockEnable(false);
        mLocationOption.setHttpTimeOut(10000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }
}
