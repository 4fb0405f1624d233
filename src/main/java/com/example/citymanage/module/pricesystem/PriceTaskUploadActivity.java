/*
 * Runs the screen where a price-task result is filled in: one single photo slot, a grid of up to
 * five camera photos, and a price text field. initData shows the task name, sets up the grid with
 * a trailing add-button entry, fetches upload credentials via getToken and loads the saved task
 * via request. Values the server returns lock their part of the screen; otherwise local drafts are
 * restored. Drafts live in DataHelper preferences under evalId + criterionId plus "+1" (single
 * photo), "+2" (comma-joined grid photos) or "+3" (price text). Photos go to OSS in uploadPic, and
 * the resulting URL is shown and written back to its draft key.
 */
package com.example.citymanage.module.pricesystem;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.citymanage.R;
import com.example.citymanage.app.base.MySupportActivity;
import com.example.citymanage.app.data.api.service.CommonService;
import com.example.citymanage.app.data.entity.AliGatherOss;
import com.example.citymanage.app.data.entity.PostFileBean;
import com.example.citymanage.app.data.entity.PriceTaskDetailEntity;
import com.example.citymanage.app.data.entity.PriceTaskUploadEntity;
import com.example.citymanage.app.utils.GlideEngine;
import com.example.citymanage.app.utils.HttpResultFunc;
import com.example.citymanage.app.utils.LubanEngine;
import com.example.citymanage.app.utils.MeSandboxFileEngine;
import com.example.citymanage.app.utils.OssService;
import com.example.citymanage.app.utils.ProgressSubscriber;
import com.example.citymanage.app.utils.WatermarkSettings;
import com.example.citymanage.module.survey.adapter.ImageAdapter;
import com.example.citymanage.weight.camera.FileUtil;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.GlideArms;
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

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/PAGE/pricesystem/task/upload")
public class PriceTaskUploadActivity extends MySupportActivity implements BaseQuickAdapter.OnItemChildClickListener,
        EasyPermissions.PermissionCallbacks{
    TextView mTitle;

    RelativeLayout tp_layout1;
    LinearLayout pick_layout1;
    ImageView tp_iv1;
    ImageView del_iv1;
    RecyclerView mReferenceRv;
    EditText et_input;
    TextView tv_unit;
    /**
     * Grid backing list, whose last entry is always the add-button placeholder added in initData;
     * photos are inserted at size() - 1 so that placeholder stays at the end.
     */
    private List<LocalMedia> mList = new ArrayList<>();
    private ImageAdapter mAdapter;

    @Autowired(name = "evalId")
    String evalId;
    @Autowired(name = "taskName")
    String taskName;
    /**
     * Task passed under "KEY_OBJECT"; its criterionId is part of every draft key, so it must be
     * set before initData runs.
     */
    @Autowired(name = "KEY_OBJECT")
    PriceTaskDetailEntity.PriceTaskDetail taskDetail;
    private String mToken;

    /**
     * Built in getToken from the STS credentials; the pick handlers call getToken again while this
     * is null.
     */
    private OssService ossService;
    private AliGatherOss.OssTokenBean ossToken;
    /**
     * Holds the upload path; uploadPic refuses to upload while it is null.
     */
    private AliGatherOss pictureOss;
    private RxErrorHandler errorHandler;
    private IRepositoryManager repositoryManager;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Keeps the error handler and repository manager that getToken and request use for their
        // network calls.
        this.errorHandler = appComponent.rxErrorHandler();
        this.repositoryManager = appComponent.repositoryManager();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Returns the layout id that the base activity inflates for this screen.
        return R.layout.activity_price_task_upload;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read first because both getToken and request send this token.
        mToken = DataHelper.getStringSF(this, "SP_Token");

        mTitle.setText(taskName);

        // Placeholder entry with the "Type/CameraGallery" mime type that fills the add-button
        // cell; it must be in the list before request inserts photos ahead of it.
        LocalMedia localMedia = new LocalMedia();
        localMedia.setMimeType("Type/CameraGallery");
        mList.add(localMedia);
        mAdapter = new ImageAdapter(mList);
        // Four cells per row; with the five-photo limit plus the placeholder the grid is at most
        // six cells, so two rows.
        mReferenceRv.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter.bindToRecyclerView(mReferenceRv);
        mAdapter.setOnItemChildClickListener(this);

        getToken();

        request();
    }

    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.tp_iv1:
                // Preview prefers the local draft URL over the server URL pic1, and does nothing
                // when both are empty.
                String pic = DataHelper.getStringSF(activity, evalId + taskDetail.getCriterionId() + "+1");
                if (!TextUtils.isEmpty(pic) || !TextUtils.isEmpty(pic1)) {
                    ArrayList<LocalMedia> selectImg = new ArrayList<>();
                    LocalMedia media = new LocalMedia();
                    media.setPath(TextUtils.isEmpty(pic) ? pic1 : pic);
                    selectImg.add(media);
                    PictureSelector.create(this)
                            .openPreview()
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .startActivityPreview(0, false, selectImg);
                }
                break;
            case R.id.del_iv1:
                // Clears only the draft; the delete button is hidden by request when the photo
                // came from the server, so a server photo cannot be removed here.
                DataHelper.removeSF(activity, evalId + taskDetail.getCriterionId() + "+1");

                tp_layout1.setVisibility(View.GONE);
                pick_layout1.setVisibility(View.VISIBLE);
                break;
            case R.id.pick_layout1:
                // Starts a credential fetch early so it can finish while the user is choosing a
                // photo.
                if (ossService == null) {
                    getToken();
                }
                if (EasyPermissions.hasPermissions(this, mPerms)) {
                    PictureSelector.create(this)
                            .openGallery(SelectMimeType.ofImage())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setCompressEngine(new LubanEngine())
                            .setSandboxFileEngine(new MeSandboxFileEngine())
                            .setMaxSelectNum(1)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    if (result.size() > 0) {
                                        List<String> list = new ArrayList<>();
                                        list.add(result.get(0).getAvailablePath());

                                        uploadPic(list, true);
                                    }
                                    // Retries the credential fetch if it had still not succeeded
                                    // by the time a photo was chosen.
                                    if (ossService == null) {
                                        getToken();
                                    }
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                } else {
                    // Request code 1; the permission callbacks do nothing, so the user has to tap
                    // again after granting.
                    EasyPermissions.requestPermissions(this, "本功能需要您赋予相应权限才可使用", 1, mPerms);
                }
                break;
            case R.id.toolbar_left:
                finish();
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            case R.id.tp_iv:
                // Same preview rule as the single slot: the draft wins over the server list pic2,
                // and the tapped position is the start index, which matches because the
                // placeholder sits last.
                String pic = DataHelper.getStringSF(activity, evalId + taskDetail.getCriterionId() + "+2");
                if (!TextUtils.isEmpty(pic) || !TextUtils.isEmpty(pic2)) {
                    ArrayList<LocalMedia> list = new ArrayList<>();
                    String multiPic = TextUtils.isEmpty(pic) ? pic2 : pic;
                    String[] split = multiPic.split(",");
                    for (int i = 0; i < split.length; i++) {
                        LocalMedia media = new LocalMedia();
                        media.setPath(split[i]);
                        list.add(media);
                    }
                    PictureSelector.create(activity)
                            .openPreview()
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .startActivityPreview(position, false, list);
                }
                break;
            case R.id.pick_layout:
                // A non-empty server list means the grid was already submitted and cannot change.
                if (!TextUtils.isEmpty(pic2)) {
                    ArmsUtils.makeText(activity, "无法编辑");
                    return;
                }
                // Six entries means five photos plus the placeholder, so a sixth photo is refused.
                if (mList.size() >= 6) {
                    ArmsUtils.makeText(activity, "最多添加五张照片");
                    return;
                }

                if (ossService == null) {
                    getToken();
                }
                if (EasyPermissions.hasPermissions(this, mPerms)) {
                    PictureSelector.create(this)
                            .openCamera(SelectMimeType.ofImage())
                            .setCompressEngine(new LubanEngine())
                            .setSandboxFileEngine(new MeSandboxFileEngine())
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                if (result.size() > 0) {
                                    for (final LocalMedia media : result) {
                                        try {
                                            // Each taken photo is decoded at half size
                                            // (inSampleSize 2 turns 4000x3000 into 2000x1500),
                                            // watermarked and saved back over its own file before
                                            // upload.
                                            final BitmapFactory.Options options = new BitmapFactory.Options();
                                            options.inSampleSize = 2;
                                            Bitmap bitmap = BitmapFactory.decodeFile(media.getAvailablePath(), options);
                                            FileUtil.saveBitmap(WatermarkSettings.createWatermark(activity, bitmap),
                                                    media.getAvailablePath());
                                        } catch (Exception e) {
                                            // A failure on one photo is only printed, and the loop
                                            // moves on to the next result.
                                            e.printStackTrace();
                                        }
                                    }
                                    // Only the first result is uploaded, and the new URL is added
                                    // to the grid.
                                    if (result.size() > 0) {
                                        List<String> list = new ArrayList<>();
                                        list.add(result.get(0).getAvailablePath());

                                        uploadPic(list, false);
                                    }
                                }
                                if (ossService == null) {
                                    getToken();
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
            case R.id.del_iv:
                // Removes the entry and rewrites the "+2" draft, so the photo stays deleted.
                mList.remove(position);
                mAdapter.notifyItemRemoved(position);
                // Collects every entry that has a path; the result is stored as the new "+2"
                // draft, and an empty list gives an empty string.
                List<String> kept = new ArrayList<>();
                for (LocalMedia m : mList) {
                    if (!TextUtils.isEmpty(m.getAvailablePath())) {
                        kept.add(m.getAvailablePath());
                    }
                }
                DataHelper.setStringSF(activity, evalId + taskDetail.getCriterionId() + "+2", TextUtils.join(",", kept));
                break;
        }
    }

    private void getToken() {
        // Requests OSS STS credentials; the subscription is bound to the activity lifecycle, so it
        // stops when the screen goes away.
        repositoryManager.obtainRetrofitService(CommonService.class)
                .getAvatarToken(mToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<AliGatherOss>())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<AliGatherOss>(errorHandler) {
                    @Override
                    public void onNext(AliGatherOss oss) {
                        pictureOss = oss;
                        ossToken = pictureOss.getOssToken();
                        // The key id, secret and session token together make the credential
                        // provider for all later uploads.
                        ossService = new OssService(activity, new OSSStsTokenCredentialProvider(ossToken.getKeyId(),
                                ossToken.getKeySecret(), ossToken.getToken()));
                    }
                });
    }

    /**
     * URLs the server already holds for the single photo and the grid; a non-empty pic2 locks the
     * grid.
     */
    private String pic1, pic2;

    private void request() {
        repositoryManager.obtainRetrofitService(CommonService.class)
                .priceTaskDetail(mToken, taskDetail.getId(), taskDetail.getCriterionId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<PriceTaskUploadEntity>())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ProgressSubscriber<PriceTaskUploadEntity>(activity, errorHandler) {
                    @Override
                    public void onNext(PriceTaskUploadEntity entity) {
                        // A server photo wins: its draft is deleted and the slot is shown without
                        // a delete button or a pick button, so it stays read-only.
                        if (!TextUtils.isEmpty(entity.getFileUrl1())) {
                            pic1 = entity.getFileUrl1();
                            DataHelper.removeSF(activity, evalId + taskDetail.getCriterionId() + "+1");

                            tp_layout1.setVisibility(View.VISIBLE);
                            del_iv1.setVisibility(View.GONE);
                            pick_layout1.setVisibility(View.GONE);

                            GlideArms.with(activity)
                                    .load(pic1)
                                    .placeholder(R.drawable.picture_load)
                                    .into(tp_iv1);
                        } else {
                            String pic = DataHelper.getStringSF(activity, evalId + taskDetail.getCriterionId() + "+1");
                            if (!TextUtils.isEmpty(pic)) {
                                tp_layout1.setVisibility(View.VISIBLE);
                                pick_layout1.setVisibility(View.GONE);

                                GlideArms.with(activity)
                                        .load(pic)
                                        .placeholder(R.drawable.picture_load)
                                        .into(tp_iv1);
                            }
                        }
                        if (!TextUtils.isEmpty(entity.getFileUrl2())) {
                            pic2 = entity.getFileUrl2();
                            DataHelper.removeSF(activity, evalId + taskDetail.getCriterionId() + "+2");

                            String[] split = pic2.split(",");
                            for (String s : split) {
                                LocalMedia media = new LocalMedia();
                                media.setPath(s);
                                // Each server URL goes in before the placeholder, keeping the add
                                // cell last.
                                mList.add(mList.size() - 1, media);
                            }

                            // Hides the per-photo delete buttons for server photos.
                            mAdapter.setDelAble(false);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            String pic = DataHelper.getStringSF(activity, evalId + taskDetail.getCriterionId() + "+2");
                            if (!TextUtils.isEmpty(pic)) {
                                String[] split = pic.split(",");
                                for (String s : split) {
                                    LocalMedia media = new LocalMedia();
                                    media.setPath(s);
                                    mList.add(mList.size() - 1, media);
                                }

                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        // With no server price, the "+3" draft is restored; with a server price,
                        // the draft is dropped and the field is filled and disabled.
                        if (TextUtils.isEmpty(entity.getCriterionPrice())) {
                            String input = DataHelper.getStringSF(activity, evalId + taskDetail.getCriterionId() + "+3");
                            et_input.setText(input);
                        } else {
                            DataHelper.removeSF(activity, evalId + taskDetail.getCriterionId() + "+3");

                            et_input.setText(entity.getCriterionPrice());
                            et_input.setEnabled(false);
                        }
                        tv_unit.setText(entity.getUnit());

                        // Added after the setText calls above so that filling the field does not
                        // write a draft; from then on each edit that differs from the server price
                        // is saved as the "+3" draft.
                        et_input.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                String input = s.toString();
                                if (!input.equals(entity.getCriterionPrice())) {
                                    DataHelper.setStringSF(activity, evalId + taskDetail.getCriterionId() + "+3", input);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Uploads the paths to OSS. When toSingleSlot is true the result goes to the single-photo slot; otherwise
     * it is appended to the grid.
     */
    public void uploadPic(List<String> list, boolean toSingleSlot) {
        if (pictureOss == null) {
            ArmsUtils.makeText(activity, "获取阿里token失败");
            getToken();
            return;
        }

        showLoading();
        // The callback gets the uploaded keys mapped to names and the list of failed paths; any
        // failure shows an error toast and nothing is shown or saved.
        ossService.uploadData(list, ossToken.getBucket(), pictureOss.getFilePath(), (resultMap, failedList) -> {
            hideLoading();
            if (failedList.size() == 0) {
                List<PostFileBean> resultList = new ArrayList<>();
                for (String key : resultMap.keySet()) {
                    PostFileBean postFileBean = new PostFileBean();
                    postFileBean.setKey(key);
                    postFileBean.setName(resultMap.get(key));
                    postFileBean.setType(1);
                    resultList.add(postFileBean);
                }
                String url = "http://uploads.example/" + resultList.get(0).getKey();
                // View and adapter updates are posted to the main thread with runOnUiThread.
                runOnUiThread(() -> {
                    if (toSingleSlot) {
                        tp_layout1.setVisibility(View.VISIBLE);
                        pick_layout1.setVisibility(View.GONE);

                        GlideArms.with(activity)
                                .load(url)
                                .placeholder(R.drawable.picture_load)
                                .into(tp_iv1);

                        // Saves the single-slot URL so it comes back in request when the server
                        // has no photo yet.
                        DataHelper.setStringSF(activity, evalId + taskDetail.getCriterionId() + "+1", url);
                    } else {
                        LocalMedia media = new LocalMedia();
                        media.setPath(url);
                        mList.add(mList.size() - 1, media);
                        // After the insert the new photo sits just before the placeholder, at
                        // size() - 2; for example, a list of only the placeholder grows to two and
                        // the photo is at index 0.
                        mAdapter.notifyItemInserted(mList.size() - 2);

                        StringBuilder builder = new StringBuilder();
                        for (LocalMedia m:mList) {
                            if (!TextUtils.isEmpty(m.getAvailablePath())) {
                                builder.append(m.getAvailablePath());
                                builder.append(",");
                            }
                        }
                        // Drops the trailing comma from the joined list, so "a,b," becomes "a,b"
                        // before it is stored as the "+2" draft.
                        String multiPic = builder.substring(0, builder.length() - 1);
                        DataHelper.setStringSF(activity, evalId + taskDetail.getCriterionId() + "+2", multiPic);
                    }
                });
            } else {
                ArmsUtils.makeText(activity, "出现上传错误，请重试");
            }
        });
    }

    /**
     * Checked before opening the gallery or the camera, and requested together when any one of
     * them is missing.
     */
    private String[] mPerms = new String[]{"android.permission.READ_PHONE_STATE",
            "android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    private Dialog progressDialog;
    public void showLoading() {
        // The dialog is built once and then reused; touching outside does not close it, so only a
        // back-press cancel reaches the listener.
        if (progressDialog == null) {
            progressDialog = new Dialog(activity, R.style.Theme_ProgressDialog);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.weight_dialog_progress);
            progressDialog.setCanceledOnTouchOutside(false);

            progressDialog.setOnCancelListener(dialog -> {
                if (ossService != null) {
                    // Cancelling the dialog stops the running OSS uploads.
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
        super.onDestroy();
        // Closes a dialog that is still showing, so it is not left attached to the destroyed
        // activity.
        hideLoading();
    }
}
