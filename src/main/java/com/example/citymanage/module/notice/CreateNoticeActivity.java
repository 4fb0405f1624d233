/*
 * Screen for composing and submitting a notice: the user picks recipients, a type from a two-item
 * popup, a send time, a title, content, and up to 9 images, 3 videos and 3 attachment files.
 * Picked media and files sit in three lists, each backing its own grid adapter. Recipients come
 * back through activity results into mAllList and the injected mSelectList. Submitting checks the
 * form, then uploads attachments first through the presenter's uploadFj. upFjFinish then picks
 * image, video or combined uploads, and send builds the request map for submitNotice. upFjFinish
 * and send are contract overrides, so the presenter can call them as well.
 */
package com.example.citymanage.module.notice;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.citymanage.R;
import com.example.citymanage.app.base.MySupportActivity;
import com.example.citymanage.app.data.entity.ContactPerson;
import com.example.citymanage.app.data.entity.MediaFile;
import com.example.citymanage.app.data.entity.PostFileBean;
import com.example.citymanage.app.data.entity.PowerEntity;
import com.example.citymanage.app.data.entity.SubdistrictBean;
import com.example.citymanage.app.event.TimeEvent;
import com.example.citymanage.app.utils.CommonUtils;
import com.example.citymanage.app.utils.GlideEngine;
import com.example.citymanage.app.utils.LubanEngine;
import com.example.citymanage.app.utils.MeSandboxFileEngine;
import com.example.citymanage.app.utils.SPUtils;
import com.example.citymanage.app.utils.popup.BasePopupFromTop;
import com.example.citymanage.module.notice.adapter.CreateNoticeFjAdapter;
import com.example.citymanage.module.notice.adapter.CreateNoticeSpAdapter;
import com.example.citymanage.module.notice.adapter.CreateNoticeTpAdapter;
import com.example.citymanage.module.notice.di.CreateNoticeContract;
import com.example.citymanage.module.notice.di.CreateNoticeModule;
import com.example.citymanage.module.notice.di.CreateNoticePresenter;
import com.example.citymanage.module.notice.di.DaggerCreateNoticeComponent;
import com.example.citymanage.module.supervise.adapter.SuperviseNewAdapter;
import com.example.citymanage.weight.TimePickDialog;
import com.example.citymanage.weight.filepicker.EssFile;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DataHelper;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.simple.eventbus.Subscriber;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 创建通知
 */
@Route(path = "/PAGE/notice/create")
public class CreateNoticeActivity extends MySupportActivity<CreateNoticePresenter> implements CreateNoticeContract.View, BasePopupFromTop.ItemClickListener, EasyPermissions.PermissionCallbacks, OnResultCallbackListener<LocalMedia> {

    /**
     * initRv configures all four grids at once, so they must be non-null before initData runs.
     */
    RecyclerView  mTpRv ,mSpRv,mFjRv , mSJRRv ;

    private CreateNoticeTpAdapter mTpAdapter;
    private CreateNoticeSpAdapter mSpAdapter;
    private CreateNoticeFjAdapter mFjAdapter;

    /**
     * Picked images, at most 9; backs mTpAdapter and the preview opened from tp_iv.
     */
    private ArrayList<LocalMedia> mTpDatas = new ArrayList<>();

    /**
     * Picked videos, at most 3; backs mSpAdapter.
     */
    private ArrayList<LocalMedia> mSpDatas = new ArrayList<>();

    /**
     * Attachment files from the file picker, at most 3; each one's path becomes one entry for
     * uploadFj.
     */
    private List<MediaFile> mFjDatas = new ArrayList<>();
//    选择的收件人
    @Inject
    List<ContactPerson> mSelectList;

    /**
     * Full recipient list as returned by the picker pages; mSelectList is trimmed to four for
     * display, while this list drives the count, the edit page and the recipient ids in send.
     */
    private List<ContactPerson> mAllList = new ArrayList<>();
//类型
    private String type = "-1";



//时间
    private String mDate;

    LinearLayout mFjLayout,mTpLayout,mSpLayout ;
    TextView mTvType,mBookTimeTV,mTvNum;
    EditText mTitleEt,mContentEt;
    /**
     * mAddTemp shows while no recipient is chosen, and mAdd and mTvNum replace it once one is.
     */
    ImageView mAdd,mAddTemp;
    @Inject
    SuperviseNewAdapter mSnAdapter;

    /**
     * Image and video picking opens only when all four are held, and onPermissionsGranted compares
     * its grant list length against this array.
     */
    private String[] mPerms = new String[]{
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA
            ,  Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Created on first use by showLoading and reused after that.
     */
    private Dialog progressDialog;

    /**
     * Type chooser; a picked item arrives in selectItem.
     */
    private BasePopupFromTop mPopup;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
     // Fills the @Inject fields mSelectList and mSnAdapter among others.
     DaggerCreateNoticeComponent.builder().appComponent(appComponent)
             .createNoticeModule(new CreateNoticeModule(this)).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_create_notice;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initRv();
        // The popup offers two types whose ids, "1" and "2", become type through selectItem; until
        // then type stays "-1" and submission is refused.
        mPopup = new BasePopupFromTop(activity,this);
        List<SubdistrictBean> list = new ArrayList<>();
        list.add(new SubdistrictBean("1","普通",false));
        list.add(new SubdistrictBean("2","紧急",false));
        mPopup.setData(false,list);
        // Only read access is requested here, under request code 1; the grant callback then
        // receives one permission rather than four, so it opens no gallery.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(this, "为了更好的体验,您需要授予我们读取文件权限",
                    1, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * 初始化RV
     */
    private void initRv() {
//        图片
        mTpRv.setLayoutManager(new GridLayoutManager(this,3));
        mTpAdapter = new CreateNoticeTpAdapter(mTpDatas);
        mTpRv.setAdapter(mTpAdapter);
        // del_iv removes the item and hides the whole image section once it is empty; tp_iv opens
        // a preview starting at the tapped position.
        mTpAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.del_iv:
                    mTpDatas.remove(position);
                    mTpAdapter.notifyDataSetChanged();
                    mTpLayout.setVisibility(mTpDatas.size() == 0 ? View.GONE :View.VISIBLE);
                    break;
                case R.id.tp_iv:
                    PictureSelector.create(this)
                            .openPreview()
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .startActivityPreview(position, false, mTpDatas);
                    break;
            }
        });
//        视频
        mSpRv.setLayoutManager(new GridLayoutManager(this,3));
        mSpAdapter = new CreateNoticeSpAdapter(mSpDatas);
        mSpRv.setAdapter(mSpAdapter);
        // Same delete and preview handling as the image grid, applied to the video list.
        mSpAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.del_iv:
                    mSpDatas.remove(position);
                    mSpAdapter.notifyDataSetChanged();
                    mSpLayout.setVisibility(mSpDatas.size() == 0 ? View.GONE :View.VISIBLE);
                    break;
                case R.id.tp_iv:
                    PictureSelector.create(this)
                            .openPreview()
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .startActivityPreview(position, false, mSpDatas);
                    break;
            }
        });
//        附件
        mFjRv.setLayoutManager(new GridLayoutManager(this,3));
        mFjAdapter = new CreateNoticeFjAdapter(mFjDatas);
        mFjRv.setAdapter(mFjAdapter);
        // Attachments support delete only; there is no preview branch.
        mFjAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            switch (view.getId()){
                case R.id.del_iv:
                    mFjDatas.remove(position);
                    mFjAdapter.notifyDataSetChanged();
                    mFjLayout.setVisibility(mFjDatas.size() == 0 ? View.GONE :View.VISIBLE);
                    break;
            }

        });

//        收件人
        mSJRRv.setLayoutManager(new GridLayoutManager(activity,4));
        // Recipients appear in a four-column grid, matching the four entries mSelectList is
        // trimmed to, and item taps go to the presenter.
        mSnAdapter.bindToRecyclerView(mSJRRv);
        mSnAdapter.setOnItemClickListener(mPresenter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, leaving every list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 100 comes from the contact page, which is opened while no recipient is chosen
                // yet.
                case 100:
                    List<ContactPerson> pickedList = (List<ContactPerson>) data.getSerializableExtra("selectList");
                    // A missing extra leaves the current selection as it was.
                    if (pickedList == null){
                        return;
                    }

                    // Both lists are replaced, not merged, so the returned list is the entire new
                    // selection.
                    mSelectList.clear();
                    mAllList.clear();
                    mSelectList.addAll(pickedList);
                    mAllList.addAll(pickedList);
                    // Trims the shown list to four entries, the first three plus the last: six
                    // picked leaves indices 0, 1, 2 and 5, while mAllList keeps all six.
                    if (mSelectList.size() > 4){
                        mSelectList.subList(3,mSelectList.size()-1).clear();
                    }
                    if (mSelectList.size() != 0){
                        mAddTemp.setVisibility(View.GONE);
                        mAdd.setVisibility(View.VISIBLE);
                        // The count uses mAllList, so six recipients read 共6人 even though only
                        // four are shown.
                        mTvNum.setText("共" + mAllList.size() + "人");
                        mTvNum.setVisibility(View.VISIBLE);
                    }else {
                        mAddTemp.setVisibility(View.VISIBLE);
                        mTvNum.setVisibility(View.GONE);
                        mAdd.setVisibility(View.GONE);
                    }
                    mSnAdapter.notifyDataSetChanged();

                    break;
                // 101 comes from the person list page, which received mAllList for editing; the
                // handling matches case 100.
                case 101:
                    List<ContactPerson> editedList = (List<ContactPerson>) data.getSerializableExtra("selectList");

                    if (editedList == null){
                        return;
                    }

                    mSelectList.clear();
                    mAllList.clear();
                    mSelectList.addAll(editedList);
                    mAllList.addAll(editedList);
                    if (mSelectList.size() > 4){
                        mSelectList.subList(3,mSelectList.size()-1).clear();
                    }
                    if (mSelectList.size() != 0){
                        mAddTemp.setVisibility(View.GONE);
                        mAdd.setVisibility(View.VISIBLE);
                        mTvNum.setText("共" + mAllList.size() + "人");
                        mTvNum.setVisibility(View.VISIBLE);
                    }else {
                        mAddTemp.setVisibility(View.VISIBLE);
                        mTvNum.setVisibility(View.GONE);
                        mAdd.setVisibility(View.GONE);
                    }
                    mSnAdapter.notifyDataSetChanged();

                    break;
                // 1000 comes from the file picker; each chosen path becomes an attachment with
                // file type 3.
                case 1000:

                    List<EssFile> files = data.getParcelableArrayListExtra("extra_result_selection");
                    for (EssFile file : files) {
                        MediaFile m = new MediaFile();
                        m.setFileType(3);
                        m.setFileUrl(file.getmFilePath());
                        // The name is the last path segment, e.g. /storage/docs/plan.pdf gives
                        // plan.pdf; a path without a slash leaves the name unset.
                        if (file.getmFilePath().contains("/")){
                            String[] parts = file.getmFilePath().split("/");
                            m.setFileName(parts[parts.length -1]);
                        }
                        mFjDatas.add(m);
                        mFjAdapter.notifyDataSetChanged();
                        mFjLayout.setVisibility(mFjDatas.size() == 0 ? View.GONE :View.VISIBLE);
                    }

                    break;

            }
        }
    }

    /**
     * Single click handler for the toolbar back button and every form row and button.
     */
    public void doClick(View v){
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.notice_layout_time:

                // The chosen time does not come back here but through timePicked on the event bus.
                new TimePickDialog().show(getSupportFragmentManager(),"time-pick");
                break;
            case R.id.type_ll:
                mPopup.showPopupWindow(mTvType);
            break;
            case R.id.create_notice_tv:
            //            创建通知
                if (mSelectList.size() == 0){
                    showMessage("请选收件人");
                    return;
                }
                if ("-1".equals(type)) {
                    showMessage("请选类型");
                    return;
                }
                if (TextUtils.isEmpty(mTitleEt.getText().toString().trim())) {
                    showMessage("请输入标题");
                    return;
                }
                if (mDate == null) {
                    showMessage("请选择定时");
                    return;
                }
                if (TextUtils.isEmpty(mContentEt.getText().toString().trim())) {
                    showMessage("请输入内容");
                    return;
                }
                // Attachment paths are uploaded first; with no attachments, upFjFinish is called
                // directly to move on to images and videos.
                List<String> list = new ArrayList<>();
                for (MediaFile m : mFjDatas){
                    list.add(m.getFileUrl());
                }

                if (mFjDatas.size() > 0){
                    mPresenter.uploadFj(list);
                }else {
//                    提交
                    upFjFinish();
                }

            break;
            case R.id.add_tp_ll:

                // Without all four permissions, request code 1 is used so that
                // onPermissionsGranted can open the image gallery afterwards.
                if (EasyPermissions.hasPermissions(this, mPerms)) {
                    if (mTpDatas.size() == 9) {
                        ArmsUtils.makeText(this, "最多只能选择9张图片");
                        return;
                    }

                    // When the stored notice_camera flag is 0, the camera is opened instead of the
                    // gallery.
                    if (SPUtils.getObject(this, PowerEntity.class).getNotice_camera() == 0){

                        PictureSelector.create(this)
                                .openCamera(SelectMimeType.ofImage())
                                .setCompressEngine(new LubanEngine())
                                .setSandboxFileEngine(new MeSandboxFileEngine())
                                .forResult(this);

                        return;

                    }

                    // The gallery cap is what remains of nine, e.g. 7 images already picked allows
                    // 2 more.
                    PictureSelector.create(this)
                            .openGallery(SelectMimeType.ofImage())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setCompressEngine(new LubanEngine())
                            .setSandboxFileEngine(new MeSandboxFileEngine())
                            .setMaxSelectNum(9-mTpDatas.size())
                            .isPreviewImage(true)
                            .forResult(this);
                }else {
                    EasyPermissions.requestPermissions(this, "本功能需要您赋予相应权限才可使用",
                            1, mPerms);
                }

                break;
            case R.id.add_sp_ll:

                // The video path mirrors the image path, with a cap of 3 and request code 2.
                if (EasyPermissions.hasPermissions(this, mPerms)) {
                    if (mSpDatas.size() == 3) {
                        ArmsUtils.makeText(this, "最多只能选择3个视频");
                        return;
                    }
                    if (SPUtils.getObject(this, PowerEntity.class).getNotice_camera() == 0){

                        PictureSelector.create(this)
                                .openCamera(SelectMimeType.ofVideo())
                                .setCompressEngine(new LubanEngine())
                                .setSandboxFileEngine(new MeSandboxFileEngine())
                                .forResult(this);

                        return;

                    }
                    PictureSelector.create(this)
                            .openGallery(SelectMimeType.ofVideo())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setCompressEngine(new LubanEngine())
                            .setSandboxFileEngine(new MeSandboxFileEngine())
                            .setMaxSelectNum(3-mSpDatas.size())
                            .isPreviewImage(true)
                            .forResult(this);
                }else {
                    EasyPermissions.requestPermissions(this, "本功能需要您赋予相应权限才可使用",
                            2, mPerms);
                }

                break;
            case R.id.add_fj_ll:
                // The file picker opens only while there are fewer than three attachments, and its
                // result returns under code 1000.
                if (mFjDatas.size() < 3) {
                    ARouter.getInstance().build("/PAGE/select_file").navigation(CreateNoticeActivity.this,1000);
                }else {
                    ArmsUtils.makeText(this, "最多只能选择3个附件");
                }
                break;
            case R.id.contact_ll:
                // With no recipients yet the contact page opens under code 100; otherwise the full
                // current list goes to the person list page for editing under code 101.
                if (mAllList.size() == 0){
                    ARouter.getInstance().build("/PAGE/supervise/contact").navigation(CreateNoticeActivity.this, 100);
                }else {
                    ARouter.getInstance().build("/PAGE/notice/person_list").withSerializable("list", (Serializable) mAllList).navigation(CreateNoticeActivity.this, 101);
                }

                break;
            default:
                break;

        }
    }

    @Override
    public void showMessage(@NonNull String s) {
        // Posts to the UI thread so it can be called from callbacks on other threads.
        runOnUiThread(() -> {
            ArmsUtils.makeText(activity, s);
        });
    }

    @Override
    public void showLoading() {
        if (progressDialog == null) {
            // Built once on first use; a back press cancels it and calls the presenter's
            // cancelTask, while touches outside it are ignored.
            progressDialog = new Dialog(activity,R.style.Theme_ProgressDialog);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.weight_dialog_progress);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(dialog -> mPresenter.cancelTask());
        }
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void send(List<PostFileBean> fileBeanList) {
        // Builds the submit map from the token in shared preferences, the trimmed content passed
        // through CommonUtils.replaceBlank, the trimmed title, the type, the timing and the
        // recipient ids.
        List<Long> ids = new ArrayList<>();
        for (ContactPerson c : mAllList){
            // Ids come from the full list, not just the four shown in the grid.
            ids.add(Long.valueOf(c.getId()));
        }

        Map<String, Object> map = new HashMap<>();
        map.put("token",DataHelper.getStringSF(activity,"SP_Token"));
        map.put("content", CommonUtils.replaceBlank(mContentEt.getText().toString().trim()));
        map.put("title",mTitleEt.getText().toString().trim());
        map.put("type",type);
        // files is always present in the map; a null or empty argument becomes an empty list.
        if (fileBeanList!= null && fileBeanList.size()>0){
            map.put("files",fileBeanList);
        }else {
            map.put("files",new ArrayList<PostFileBean>());
        }

        map.put("timing",mDate);
        map.put("recipients",ids);



        mPresenter.submitNotice(map);

    }

    @Override
    public void upFjFinish() {
        // Chooses one presenter upload by which media lists are non-empty: both, images only or
        // videos only. With no media it sends at once, passing the presenter's attachment list
        // when attachments exist and null otherwise.
        List<String> tps = new ArrayList<>();
        for (LocalMedia localMedia : mTpDatas){
            tps.add(localMedia.getAvailablePath());
        }
        List<String> sps = new ArrayList<>();
        for (LocalMedia localMedia : mSpDatas){
            sps.add(localMedia.getAvailablePath());
        }

        if (tps.size() > 0 && sps.size() > 0){
            mPresenter.uploadBoth(tps,sps);
        }else if (tps.size() > 0){
            mPresenter.uploadPic(tps);
        }else if (sps.size() > 0){
            mPresenter.uploadVid(sps);
        }else {
            if (mFjDatas.size()>0){
                send(mPresenter.getFjList());
            }else {
                send(null);
            }

        }
    }

    @Override
    public void selectItem(SubdistrictBean subdistrictBean) {
        mTvType.setText(subdistrictBean.getSubdistrictName());
        // Stores the picked item's id, so picking the second item sets type to "2".
        type = subdistrictBean.getSubdistrictId();
    }

    /**
     * Receives the picked time on tag TAG_time_tag; mDate stays null until this runs, and
     * submission is blocked until then.
     */
    @Subscriber(tag = "TAG_time_tag")
    void timePicked(TimeEvent timeEvent) {
        mDate= timeEvent.getTime();
        mBookTimeTV.setText(timeEvent.getTime());
    }



    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Returns unless every permission in mPerms was granted in this round.
        if (perms.size() != mPerms.length){
            return;
        }
        // Code 1 opens the image gallery and code 2 the video gallery, with the same caps as
        // doClick; the notice_camera camera branch is not applied here.
        if (requestCode == 1) {
            if (mTpDatas.size() == 9) {
                ArmsUtils.makeText(this, "最多只能选择9张图片");
                return;
            }


            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setCompressEngine(new LubanEngine())
                    .setSandboxFileEngine(new MeSandboxFileEngine())
                    .setMaxSelectNum(9-mTpDatas.size())
                    .isPreviewImage(true)
                    .forResult(this);

        }else if (requestCode == 2){
            if (mSpDatas.size() == 3) {
                ArmsUtils.makeText(this, "最多只能选择3个视频");
                return;
            }
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofVideo())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setCompressEngine(new LubanEngine())
                    .setSandboxFileEngine(new MeSandboxFileEngine())
                    .setMaxSelectNum(3-mSpDatas.size())
                    .isPreviewImage(true)
                    .forResult(this);
        }


    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Any denial, whatever the request code, shows the same message.
        showMessage("权限被拒绝，将无法使用对应功能");
    }

    @Override
    public void onResult(java.util.ArrayList<LocalMedia> result) {
        // The first item's mime type decides the target: if it is an image, all results go to the
        // image list, otherwise all go to the video list.
        if (result.size() > 0) {
            if (PictureMimeType.isHasImage(result.get(0).getMimeType())) {
                mTpDatas.addAll(result);
                mTpAdapter.notifyDataSetChanged();
                mTpLayout.setVisibility(mTpDatas.size() == 0 ? View.GONE :View.VISIBLE);
            } else {
                mSpDatas.addAll(result);
                mSpAdapter.notifyDataSetChanged();
                mSpLayout.setVisibility(mSpDatas.size() == 0 ? View.GONE :View.VISIBLE);
            }

        }
    }

    /**
     * Cancelling the picker leaves every list as it was.
     */
    @Override
    public void onCancel() {

    }
}
