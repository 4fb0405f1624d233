/*
 * Runs a screen where the user takes up to three reference photos for one evaluation, kept as
 * files in a folder keyed by the `evalId` extra. `initData` loads any files already in that folder
 * into `mList` ahead of one blank trailing entry and shows them in a 4-column grid. Camera shots
 * are decoded at half size, saved into the folder under a random name and put at the front of the
 * list. The delete and preview child clicks work on that same list. When fine location is not
 * granted, a banner explaining the request is shown over the screen and removed once any
 * permission result arrives.
 */
package com.example.citymanage.module.gjevaluation;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.citymanage.R;
import com.example.citymanage.app.base.MySupportActivity;
import com.example.citymanage.app.event.TrackCheckEvent;
import com.example.citymanage.app.utils.CommonUtils;
import com.example.citymanage.app.utils.GlideEngine;
import com.example.citymanage.app.utils.LubanEngine;
import com.example.citymanage.app.utils.MeSandboxFileEngine;
import com.example.citymanage.module.gjevaluation.adapter.GJReferenceAdapter;
import com.example.citymanage.weight.camera.FileUtil;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.widget.MediumBoldTextView;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.simple.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/PAGE/gjevaluation/reference")
public class GJReferenceActivity extends MySupportActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.container)
    ViewGroup container;
    @BindView(R.id.gj_detail_recycler)
    RecyclerView mRecyclerView;
    /**
     * Rule for this list: the last element is always the blank `LocalMedia` added in `initData`,
     * and real photos sit in front of it. So the size counts that placeholder, and three photos
     * give a size of 4.
     */
    private List<LocalMedia> mList = new ArrayList<>();
    private GJReferenceAdapter mAdapter;
    /**
     * All four permissions must be held before the camera is opened; otherwise they are requested
     * together.
     */
    private String[] mPerms = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Holds -1 when the intent has no `evalId` extra, and that value then becomes a folder name in
     * `getPath`.
     */
    private long mEvalId;

    @Override
    public void initData(Bundle savedInstanceState) {
        mEvalId = getIntent().getLongExtra("evalId", -1);
        // The placeholder is added before `initList`, which inserts each file at index 0, so the
        // placeholder stays last.
        mList.add(new LocalMedia());
        initList();
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new GJReferenceAdapter(mList);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // 鉴权
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // The banner is added before the request so it shows while the system dialog is up;
            // `onRequestPermissionsResult` removes it.
            GJReferenceActivity.this.addPermissionDescription(GJReferenceActivity.this.container);
            // 未授权 进行授权操作
            EasyPermissions.requestPermissions(this, "为了更好的体验,您需要授予我们定位权限", 1,
                    Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    /**
     * Rebuilds the photo entries from the folder's files. Inserting each one at index 0 reverses
     * the order that `listFiles` returns. The number of files is not capped, so a folder holding
     * more than three files shows all of them.
     */
    private void initList() {
        File file = new File(getPath());
        File[] files = file.listFiles();
        // `listFiles` returns null when the path is not a readable directory; an empty folder
        // gives an empty array, and the loop then adds nothing.
        if (files == null) {
            Log.e("error", "空目录");
            return;
        }
        for (int i = 0; i < files.length; i++) {
            LocalMedia localMedia = new LocalMedia();
            // `getPath` ends with a separator, so the file name can be appended directly.
            localMedia.setPath(getPath() + files[i].getName());
            mList.add(0, localMedia);
        }
    }

    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                this.finish();
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_reference_gj;
    }

    /**
     * Taps on an item body do nothing; only child views inside an item trigger actions.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.pick_from_camera:
                // A size of 4 means three photos plus the placeholder, so the fourth shot is
                // refused.
                if (mList.size() >= 4) {
                    ArmsUtils.makeText(this.activity, "参照物最多为3张");
                    return;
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
                                        // Iterates over a copy because failed entries are removed
                                        // from `result`, and removing inside a loop over `result`
                                        // itself would throw `ConcurrentModificationException`.
                                        for (LocalMedia media : new ArrayList<>(result)) {
                                            try {
                                                BitmapFactory.Options option = new BitmapFactory.Options();
                                                // A sample size of 2 halves both width and height;
                                                // for example, 4000x3000 decodes to 2000x1500, a
                                                // quarter of the pixels.
                                                option.inSampleSize = 2;
                                                Bitmap bitmap = BitmapFactory.decodeFile(media.getAvailablePath(), option);
                                                // A random UUID name keeps a new shot from
                                                // overwriting an existing file in the folder.
                                                String name = UUID.randomUUID().toString() + ".jpg";
                                                FileUtil.saveBitmap(bitmap, getPath() + name, 1000000);
                                                // The path is switched to the folder copy, so
                                                // deleting and previewing act on the file that
                                                // `initList` will find later.
                                                media.setPath(getPath() + name);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                CrashReport.postCatchedException(e);
                                                // Not saved into getPath, so it is not listed.
                                                result.remove(media);
                                            }
                                        }

                                        // Prepending keeps the placeholder at the end of the list.
                                        mList.addAll(0, result);
                                        mAdapter.notifyDataSetChanged();
                                        // A size of 2 means the first photo plus the placeholder,
                                        // so the event is posted only when the list goes from zero
                                        // photos to one.
                                        if (mList.size() == 2) {//拍摄之后通知框架
                                            EventBus.getDefault().post(new TrackCheckEvent(0));
                                        }
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                } else {
                    EasyPermissions.requestPermissions(this,
                            "本功能需要您赋予相应权限才可使用",
                            1, mPerms);
                }
                break;
            case R.id.del_iv:
                // The file is deleted from disk before the entry is removed; the position is then
                // used to drop the same entry from the list.
                String delPath = mList.get(position).getPath();
                FileUtil.delete(delPath);
                mList.remove(position);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tp_iv:
                // The placeholder is left out. Photos occupy indexes 0 to size-2, so the clicked
                // position is also a valid start index in `images`.
                ArrayList<LocalMedia> images = new ArrayList<>();
                for (int i = 0; i < mList.size() - 1; i++) {
                    images.add(mList.get(i));
                }
                PictureSelector.create(this)
                        .openPreview()
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .startActivityPreview(position, false, images);
                break;
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only informs the user; nothing is retried.
        ArmsUtils.makeText(this.activity, "权限被拒绝，将无法使用对应功能");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs after every permission result, including the camera request, so the banner is
        // removed whether access was granted or denied.
        GJReferenceActivity.this.removePermissionDescription(GJReferenceActivity.this.container);
    }

    /**
     * Builds base/evalId/ccevaluation/参照物/ with a trailing separator and creates the directories
     * if they are missing. Every caller therefore gets an existing folder as a side effect, and
     * the result of `mkdirs` is not checked.
     */
    private String getPath() {
        String fileDir = CommonUtils.getGJFolderFile() + File.separator + mEvalId + File.separator +
                "ccevaluation" + File.separator + "参照物" + File.separator;
        File dirFile = new File(fileDir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return fileDir;
    }

    /**
     * Adds a padded, rounded text view pinned below the title bar. The tag set here is what
     * `removePermissionDescription` searches for.
     */
    private void addPermissionDescription(ViewGroup container) {
        Context context = container.getContext();
        int padding = DensityUtil.dip2px(context, 10);
        int verticalPadding = DensityUtil.dip2px(context, 15);
        MediumBoldTextView desView = new MediumBoldTextView(context);
        desView.setTag("TAG_EXPLAIN_VIEW");
        desView.setTextSize(14);
        desView.setTextColor(Color.parseColor("#333333"));
        desView.setPadding(padding, verticalPadding, padding, verticalPadding);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("定位权限使用说明").append("\n");
        builder.append("用户app用于显示当前位置");
        // Range 0 to 8 covers exactly the eight-character title, leaving out the newline, so only
        // the first line gets the larger size and lighter colour.
        builder.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(context, 16)), 0, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#cccccd")), 0, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        desView.setText(builder);
        desView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_c_ffffff_12));
        // These constraint fields only take effect when `container` is a `ConstraintLayout` that
        // also contains `title_bar`.
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        lp.topToBottom = R.id.title_bar;
        lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.leftMargin = padding;
        lp.rightMargin = padding;
        container.addView(desView, lp);
    }

    private void removePermissionDescription(ViewGroup container) {
        View desView = container.findViewWithTag("TAG_EXPLAIN_VIEW");
        container.removeView(desView);
    }
}
