/*
 * Shows up to three reference photos for a task in a three-column grid, where the user can take,
 * preview and delete them. getData fills mList from the task's folder and appends an empty
 * LocalMedia as the add tile while fewer than three photos exist. Tapping the tile opens a camera
 * screen, and onActivityResult inserts the resulting photo before the tile; preview removes the
 * tile and onResume restores it.
 */
package com.example.citymanage.module.evaluation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.citymanage.R;
import com.example.citymanage.app.base.MySupportActivity;
import com.example.citymanage.app.data.entity.TaskEntity;
import com.example.citymanage.app.event.OpenCameraEvent;
import com.example.citymanage.app.event.TrackCheckEvent;
import com.example.citymanage.app.utils.CommonUtils;
import com.example.citymanage.app.utils.GlideEngine;
import com.example.citymanage.module.evaluation.adapter.ReferenceAdapter;
import com.example.citymanage.weight.camera.FileUtil;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

@Route(path = "/PAGE/evaluation/reference")
public class ReferenceActivity extends MySupportActivity {

    RecyclerView mReferenceRv;
    TextView mToolbarRight;

    /**
     * Photos in folder order, plus at most one trailing entry with no path that serves as the add
     * tile; the adapter renders this same list.
     */
    private ArrayList<LocalMedia> mList = new ArrayList<>();
    private ReferenceAdapter mAdapter;
    private String mPath;
    private String pointFileStr, resZipFilePath;
    private List<String> mPicPaths = new ArrayList<>();
    private boolean isFirst = true;
    private TaskEntity mEntity;
    private boolean hasToobar = true;

    @Override
    public void initData(Bundle savedInstanceState) {
        mEntity = (TaskEntity) getIntent().getSerializableExtra("taskEntity");
        // Defaults to true, which hides the right toolbar button; false shows it so the user can
        // move on to gather_data.
        hasToobar = getIntent().getBooleanExtra("toolbar", true);
        if (hasToobar) {
            mToolbarRight.setVisibility(View.GONE);
        } else {
            mToolbarRight.setVisibility(View.VISIBLE);
        }
        mAdapter=new ReferenceAdapter(mList);
        mReferenceRv.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter.bindToRecyclerView(mReferenceRv);
        // With any of these missing there is no folder path, so the method stops after showing a
        // message, leaving the grid empty and without item listeners.
        if (mEntity==null||mEntity.getPointType()==null||mEntity.getPointName()==null||mEntity.getPointAddr()==null||mEntity.getDistrict()==null){
            ArmsUtils.makeText(this,"参照物文件夹创建异常，请联系管理员处理");
            return;
        }
        // Folder name is the trimmed district, an underscore and the eval id; for district "North
        // " and id 12 it is "North_12".
        pointFileStr = mEntity.getDistrict().trim() + "_" + mEntity.getEvalId();
        resZipFilePath = CommonUtils.getGatherFolderFile().getAbsolutePath() + "/" + pointFileStr + "/参照物/";
        getData();
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // Deleting removes the file and the entry; if the last entry then has a path, the
                // list had been full without a tile, so one is appended: [a, b, c] minus b gives
                // [a, c, tile].
                case R.id.del_iv:
                    FileUtil.delete(mList.get(position).getPath());
                    mList.remove(position);
                    if (mList.get(mList.size()-1).getAvailablePath()!=null){
                        mList.add(new LocalMedia());
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                case R.id.tp_iv:
                    // An entry with no path is the add tile: tapping it posts OpenCameraEvent and
                    // opens the camera screen with the folder path under request code 100.
                    if (mList.get(position).getAvailablePath() == null) {
                        EventBus.getDefault().post(new OpenCameraEvent(), "TAG_camera_tag");
                        ARouter.getInstance().build("/PAGE/camera_port2").withString("path", resZipFilePath).navigation(activity, 100);
                    } else {
                        if (mList.size()==1){
                            return;
                        }
                        // Drop the empty add slot before previewing
                        if (mList.get(mList.size()-1).getAvailablePath() == null) {
                            mList.remove(mList.size()-1);
                        }
                        // The preview gets mList itself and starts at the tapped position; since
                        // the tile was just removed, it shows only photos.
                        PictureSelector.create(this)
                                .openPreview()
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .startActivityPreview(position, false, mList);
                    }
                    break;
            }
        });
        mAdapter.notifyDataSetChanged();
    }

    private void getData() {
        if (FileUtil.getAllFileNameInFold(resZipFilePath).size() > 0) {
            mPicPaths.addAll(FileUtil.getAllFileNameInFold(resZipFilePath));
        }
        for (String s : mPicPaths) {
            mList.add(LocalMedia.generateLocalMedia(activity, s));
        }
        // Fewer than three files get a trailing add tile: two files give [a, b, tile], three give
        // [a, b, c] and no tile.
        if (mPicPaths.size()<3){
            mList.add(new LocalMedia());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume follows initData and needs no restore. Later ones follow a return
        // from the camera or the preview. An empty list means initData returned early, so there is
        // no folder and no slot to restore.
        if (isFirst) {
            isFirst = false;
            return;
        }
        // Size 3 is either three photos or two photos plus the tile, so nothing needs restoring;
        // two photos after a preview give size 2 and get the tile back.
        if (mList.size()==3||mList.isEmpty()){
            return;
        }else {
            // Restore the empty add slot after returning from preview
            if (mList.get(mList.size()-1).getAvailablePath()!=null){
                mList.add(new LocalMedia());
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_reference;
    }

    /**
     * The right button opens gather_data with the same task, then closes this screen.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.toolbar_right:
                ARouter.getInstance().build("/PAGE/evaluation/gather_data").withSerializable("taskEntity", mEntity).navigation();
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result runs this, whatever the request code; the path from the picturePath
        // extra goes in before the last entry, the tile.
        if (resultCode == Activity.RESULT_OK) {
            if (!TextUtils.isEmpty(data.getStringExtra("picturePath"))) {
                mPath = data.getStringExtra("picturePath");
                LocalMedia localMedia = new LocalMedia();

                localMedia.setPath(mPath);
                mList.add(mList.size()-1, localMedia);
                // A size of 2 after the insert means this is the first photo, which posts
                // TrackCheckEvent(0).
                if (mList.size() == 2) {
                   EventBus.getDefault().post(new TrackCheckEvent(0));
                }
            }
            // A third photo leaves [a, b, c, tile], size 4, so the tile is dropped and the list is
            // full.
            if (mList.size()>3){
                mList.remove(mList.size()-1);
            }
            mAdapter.notifyDataSetChanged();
        }
    }


}
