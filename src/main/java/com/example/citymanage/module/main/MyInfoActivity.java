/*
 * Shows the signed-in user's profile and lets them replace the avatar. initData fills five text
 * views and the avatar from the PersonInfoEntity stored under "SP_UserInfo". Tapping the avatar
 * opens a single-image gallery picker; the chosen image's path is kept in path and handed to the
 * presenter for upload. updateAvatar later reads that same path, writes it into the stored entity
 * and shows it, so it depends on a pick having completed first. While the picker asks for a
 * permission, a styled explanation view is added to the picker's layout and removed again when the
 * request is dismissed.
 */
package com.example.citymanage.module.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.citymanage.R;
import com.example.citymanage.app.base.MySupportActivity;
import com.example.citymanage.app.data.entity.PersonInfoEntity;
import com.example.citymanage.app.utils.GlideEngine;
import com.example.citymanage.app.utils.LubanEngine;
import com.example.citymanage.app.utils.MeSandboxFileEngine;
import com.example.citymanage.module.main.di.DaggerMyInfoComponent;
import com.example.citymanage.module.main.di.MyInfoContract;
import com.example.citymanage.module.main.di.MyInfoModule;
import com.example.citymanage.module.main.di.MyInfoPresenter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DataHelper;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.utils.SpUtils;
import com.luck.picture.lib.widget.MediumBoldTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pub.devrel.easypermissions.EasyPermissions;

/*个人信息-------------------------------------------------------------------------------- */
@Route(path = "/PAGE/base/myinfo")
public class MyInfoActivity extends MySupportActivity<MyInfoPresenter> implements MyInfoContract.View, EasyPermissions.PermissionCallbacks {
    /**
     * Filled by the injection in setupActivityComponent; used for the initial avatar and again
     * after an upload.
     */
    @Inject
     ImageLoader mImageLoader;
    /**
     * These view fields are package-private so the binding class in the same package can assign
     * them; they are null before binding and after unbind.
     */
    RoundedImageView avatar;
    TextView name;
    TextView sex;
    TextView phone;
    TextView duty;
    TextView unit;
    /**
     * Local path of the last picked image; written in the picker callbacks and read by
     * updateAvatar.
     */
    private String path;
    /**
     * Created on the first showLoading call and reused after that.
     */
    private Dialog progressDialog;
    /**
     * Only the length of this array is read: onPermissionsGranted compares the number of granted
     * permissions with these four entries.
     */
    private String[] mPerms = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // inject fills this activity's @Inject members, such as mImageLoader, from the component
        // built with this view's module.
        DaggerMyInfoComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .myInfoModule(new MyInfoModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_myinfo;//如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回0
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // If nothing is stored under this key, the block is skipped and the views keep what the
        // layout shows.
        PersonInfoEntity userInfo= DataHelper.getDeviceData(activity,"SP_UserInfo");
        if(userInfo!=null) {
            name.setText(userInfo.getName());
            // Gender 0 shows 女 and any other value shows 男. The same test picks the placeholder
            // and error image below, so gender 0 gets R.drawable.gril and every other value gets
            // R.drawable.boy.
            sex.setText(userInfo.getGender()==0?"女":"男");
            phone.setText(userInfo.getMobile());
            duty.setText(userInfo.getDuty());
            unit.setText(userInfo.getUnit());
            mImageLoader.loadImage(activity, ImageConfigImpl
                    .builder()
                    .url(userInfo.getPortrait())
                    .placeholder(userInfo.getGender()==0?R.drawable.gril:R.drawable.boy)
                    .errorPic(userInfo.getGender()==0?R.drawable.gril:R.drawable.boy)
                    .imageView(avatar)
                    .build());
        }
    }

    /**
     * Package-private so the binding can call it for both the toolbar back button and the avatar;
     * any other id reaches default and is ignored.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.user_info_avatar:
                // Called before the picker opens, so it runs even if the user then cancels the
                // pick.
                mPresenter.getToken();
                // Stores false under the READ_MEDIA_IMAGES permission name in the picker library's
                // preferences each time before the picker opens.
                SpUtils.putBoolean(activity, Manifest.permission.READ_MEDIA_IMAGES,false);
                PictureSelector.create(activity)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setCompressEngine(new LubanEngine())
                        .setSandboxFileEngine(new MeSandboxFileEngine())
                        .setMaxSelectNum(1)
                        .isPreviewImage(true)
                        .setPermissionDescriptionListener(new OnPermissionDescriptionListener() {
                            // Called when the picker asks for a permission; the explanation is
                            // added only when the fragment's root is a ViewGroup that can hold it.
                            @Override
                            public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
                                if (fragment.requireView() instanceof ViewGroup) {
                                    addPermissionDescription(false, (ViewGroup) fragment.requireView(), permissionArray);
                                }
                            }

                            // Removes the explanation added above; both callbacks find it through
                            // the same tag.
                            @Override
                            public void onDismiss(Fragment fragment) {
                                if (fragment.requireView() instanceof ViewGroup) {
                                    removePermissionDescription((ViewGroup) fragment.requireView());
                                }
                            }
                        })
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // An empty list means nothing was picked, so no upload starts and
                                // path keeps its previous value.
                                if (result.size() > 0) {
                                    // setMaxSelectNum(1) limits the result to at most one item, so
                                    // only index 0 is read.
                                    LocalMedia media = result.get(0);
                                    // Saved in the field because updateAvatar reads it from there
                                    // rather than taking it as a parameter.
                                    path = media.getAvailablePath();
                                    List<String> list = new ArrayList<>();
                                    list.add(path);
                                    mPresenter.uploadPic(list);
                                }
                            }

                            // Cancelling the picker changes nothing and starts no upload.
                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            
            default:
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Requires all four entries of mPerms: if a request granted only CAMERA, perms.size() is
        // 1, not 4, and the picker does not open.
        if(perms.size()!=mPerms.length)return;
        // Opens the same single-image picker as the avatar click and uploads its result the same
        // way, but without the permission description listener.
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
                            LocalMedia media = result.get(0);
                            path = media.getAvailablePath();
                            List<String> list = new ArrayList<>();
                            list.add(path);
                            mPresenter.uploadPic(list);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void onPermissionsDenied(int requestCode,List<String> perms) {
        // Any denial, whatever the request code, only shows this toast.
        showMessage("权限被拒绝，将无法使用对应功能");
    }

    @Override
    public void showMessage(String message) {
        ArmsUtils.makeText(activity, message);
    }

    @Override
    public void showLoading() {
        // The dialog is built once and reused, so repeated showLoading calls do not stack dialogs.
        if (progressDialog==null) {
            progressDialog = new Dialog(activity, R.style.Theme_ProgressDialog);//显示进度的对话框
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.weight_dialog_progress);
            // Touching outside does not close the dialog; cancelling it, for example with Back,
            // asks the presenter to cancel the running task.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(dialogInterface -> {
                mPresenter.cancelTask();
            });
        }
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing if showLoading was never called or the dialog is already hidden.
        if (progressDialog!=null&&progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void updateAvatar() {
        // Writes the new portrait into the stored profile so the next initData reads it; the
        // stored value is the local file path from the picker.
        PersonInfoEntity userInfo= DataHelper.getDeviceData(activity,"SP_UserInfo");
        userInfo.setPortrait(path);
        DataHelper.saveDeviceData(activity,"SP_UserInfo",userInfo);
        // Loads the local image straight into the avatar, with no placeholder or error image.
        mImageLoader.loadImage(activity, ImageConfigImpl.builder().url(path).imageView(avatar).build());
    }

    /**
     * 添加动态权限提示信息
     */
    private void addPermissionDescription(Boolean isFragment, ViewGroup container, String[] permissionArray) {
        // padding (10dp) is used for the side padding and the side margins; topMargin (15dp) is
        // used only as top and bottom padding, not as a margin.
        Context context = container.getContext();
        int padding = DensityUtil.dip2px(context, 10);
        int topMargin = DensityUtil.dip2px(context, 15);
        // 根据你的需求自定义
        MediumBoldTextView explainView = new MediumBoldTextView(context);
        // removePermissionDescription finds this view by the tag, so both methods must use the
        // same string.
        explainView.setTag("TAG_EXPLAIN_VIEW");
        explainView.setTextSize(14);
        explainView.setTextColor(Color.parseColor("#333333"));
        explainView.setPadding(padding, topMargin, padding, topMargin);
        String originalText;
        // The title depends only on the first requested permission. The camera permission gives
        // the camera title, and RECORD_AUDIO gives the microphone title when isFragment is true
        // and the recording title otherwise. Anything else gives the storage title. This activity
        // passes false, so an audio request shows 录音权限使用说明.
        String highlightText;
        // 获取说明标题
        if (TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
            highlightText = "相机权限使用说明";
        } else if (TextUtils.equals(permissionArray[0], Manifest.permission.RECORD_AUDIO)) {
            if (isFragment) {
                highlightText = "麦克风权限使用说明";
            } else {
                highlightText = "录音权限使用说明";
            }
        } else {
            highlightText = "存储权限使用说明";
        }
        // 拼接文案
        if (TextUtils.equals(highlightText, "相机权限使用说明")) {
            // Keyed on the chosen title, so exactly one of the four texts is used, each beginning
            // with that title and a newline.
            originalText = "相机权限使用说明\n用户app用于拍照/录视频";
        } else if (TextUtils.equals(highlightText, "麦克风权限使用说明")) {
            originalText = "麦克风权限使用说明\n用户app用于录视频时采集声音";
        } else if (TextUtils.equals(highlightText, "录音权限使用说明")) {
            originalText = "录音权限使用说明\n用户app用于采集声音";
        } else {
            originalText = "存储权限使用说明\n用户app写入/下载/保存/读取/修改/删除图片、视频、文件等信息";
        }
        // 高亮关键字与非关键字设置不同的颜色和大小
        int start = 0;
        // The spans cover the title only. For 相机权限使用说明 (8 characters) they run from 0 to 8, making
        // those characters 16dp and #cccccd. The body after the newline keeps the size 14 and
        // #333333 set above.
        int end = highlightText.length() + start;
        SpannableStringBuilder spannableString = new SpannableStringBuilder(originalText);
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(context, 16)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 设置颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#cccccd")), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        explainView.setText(spannableString);
        explainView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_c_ffffff_12));

        // The banner is anchored below R.id.title_bar, with side margins equal to the padding.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // These constraints are read only when the container is a ConstraintLayout that holds a
        // view with id title_bar.
        layoutParams.topToBottom = R.id.title_bar;
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.leftMargin =  padding;
        layoutParams.rightMargin =  padding;
        container.addView(explainView,layoutParams);

    }

    /**
     * 移除动态权限提示信息
     */
    private void removePermissionDescription(ViewGroup container) {
        // findViewWithTag returns the first match in the container or its descendants, so one call
        // removes one explanation view.
        View explainView = container.findViewWithTag("TAG_EXPLAIN_VIEW");
        container.removeView(explainView);
    }
}
