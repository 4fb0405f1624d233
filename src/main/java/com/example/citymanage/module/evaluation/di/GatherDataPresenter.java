/*
 * Drives a two-level picker of reference items for gathering photos. getItemAll fills the left
 * list with the fetched items and the right list with the first item's subs, then wires the right
 * adapter's preview and select buttons. onItemClick handles taps on both levels. A left tap swaps
 * the right list to that item's subs; a right tap asks the view to take a picture for the path
 * "itemId/subId". mSelectLeft and rightPath are shared state that the view reads back through
 * getSelectLeft and getSelectRight when it stores or shows files. updateStatus posts a status map
 * and closes the view on success.
 */
package com.example.citymanage.module.evaluation.di;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.GatherListEntity;
import com.example.citymanage.app.data.entity.ReferenceEntity;
import com.example.citymanage.app.utils.GlideEngine;
import com.example.citymanage.app.utils.LubanEngine;
import com.example.citymanage.app.utils.MeSandboxFileEngine;
import com.example.citymanage.app.utils.ProgressSubscriber;
import com.example.citymanage.module.evaluation.adapter.GatherDataLeftAdapter;
import com.example.citymanage.module.evaluation.adapter.GatherDataRightAdapter;
import com.example.citymanage.weight.AlertDialog;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 参考测试功能
 */
@ActivityScope
public class GatherDataPresenter extends BasePresenter<GatherDataContract.Model, GatherDataContract.View> implements BaseQuickAdapter.OnItemClickListener {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    GatherDataLeftAdapter mLeftAdapter;
    @Inject
    GatherDataRightAdapter mRightAdapter;
    @Inject
    List<ReferenceEntity> mLeftList;
    @Inject
    List<ReferenceEntity.SubsBean> mRightList;

    /**
     * Index into mLeftList of the chosen left item. It starts at 0 and changes only through
     * setSelectLeft or a left-item tap; getItemAll leaves it as it was.
     */
    int mSelectLeft = 0;
    /**
     * Holds "itemId/subId" of the sub whose select button was last tapped, and stays empty until
     * the first such tap.
     */
    String rightPath = "";

    @Inject
    public GatherDataPresenter(GatherDataContract.Model model, GatherDataContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Returns the chosen item's id followed by a slash, for example id 12 gives "12/". It throws
     * if mLeftList is empty or mSelectLeft is past its end.
     */
    public String getSelectLeft(){
        return mLeftList.get(mSelectLeft).getItemId() + "/";
    }

    public String getSelectRight(){
        return rightPath;
    }

    public void setSelectLeft(int left) {
        mSelectLeft = left;
    }

    public void getItemAll(String token, int pointTypeId) {
        // The request is bound to the view's lifecycle, and its progress and errors go through
        // ProgressSubscriber on the top activity.
        mModel.getItemAll(token, pointTypeId)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ProgressSubscriber<GatherListEntity>(mAppManager.getTopActivity(), mErrorHandler) {
                    @Override
                    public void onNext(GatherListEntity entity) {
                        super.onNext(entity);
                        // The left list is replaced in place, so the adapter is only notified and
                        // not handed a new list.
                        mLeftList.clear();
                        mLeftList.addAll(entity.getRefItem());
                        mLeftAdapter.notifyDataSetChanged();
                        // The right side is refilled only when the first fetched item has at least
                        // one sub. Otherwise mRightList keeps its old content and showRightMenu is
                        // not called.
                        if (entity.getRefItem().size() > 0 && entity.getRefItem().get(0).getSubs() != null
                                && entity.getRefItem().get(0).getSubs().size() > 0) {
                            mRightList.clear();
                            mRightList.addAll(entity.getRefItem().get(0).getSubs());
                            mRightAdapter.notifyDataSetChanged();
                            mRootView.showRightMenu(true);
                        }
                        // The listener is set again on every successful load and reads
                        // mSelectLeft, mLeftList and mRightList when clicked, not when set.
                        mRightAdapter.setOnItemChildClickListener((BaseQuickAdapter adptr, View view, int pos) -> {
                            switch (view.getId()) {
                                case R.id.preview_tv://预览
                                    // For example, item id 3 and sub id 7 give "3/7". The album
                                    // page gets root + "/3/7/" and is opened with request code 1.
                                    String path = mLeftList.get(mSelectLeft).getItemId() + "/" + mRightList.get(pos).getSubId();
                                    ARouter.getInstance().build("/PAGE/evaluation/album")
                                            .withString("path", mRootView.getRootPath() + "/" + path + "/")
                                            .navigation(mAppManager.getTopActivity(), 1);
                                    break;
                                case R.id.select_tv://选取
                                    // A sub is full once its file limit is no greater than its
                                    // current count; for example, limit 5 and current 5 stop here.
                                    if (mRightAdapter.getItem(pos).getSubFileLimit() <= mRightAdapter.getItem(pos).getSubFilecurrent()){
                                        mRootView.showMessage("指标已满，无法选择新照片");
                                        return;
                                    }
                                    // Both buttons open the same gallery setup, allowing the room
                                    // left but at most 9 (limit 20 and current 15 allow 5; current
                                    // 2 allows 9). Only the code handed to localMediaSelected
                                    // tells the two choices apart.
                                    AlertDialog.builder(mAppManager.getTopActivity())
                                            .setMsg("选择的图片类型？")
                                            .setPositiveButton("符合", v -> PictureSelector.create(mAppManager.getTopActivity())
                                                    .openGallery(SelectMimeType.ofImage())
                                                    .setImageEngine(GlideEngine.createGlideEngine())
                                                    .setCompressEngine(new LubanEngine())
                                                    .setSandboxFileEngine(new MeSandboxFileEngine())//沙盒文件处理
                                                    .setMaxSelectNum(Math.min(mRightAdapter.getItem(pos).getSubFileLimit() - mRightAdapter.getItem(pos).getSubFilecurrent(), 9))// 可选择照片的数量
                                                    .isPreviewImage(true)
                                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                        @Override
                                                        public void onResult(ArrayList<LocalMedia> result) {
                                                            // Photos picked after the positive button reach the
                                                            // view tagged with PictureConfig.CHOOSE_REQUEST.
                                                            mRootView.localMediaSelected(result, PictureConfig.CHOOSE_REQUEST);
                                                        }

                                                        // A cancel leaves everything as it was.
                                                        @Override
                                                        public void onCancel() {

                                                        }
                                                    }))
                                            .setNegativeButton("不符合", v -> PictureSelector.create(mAppManager.getTopActivity())
                                                    .openGallery(SelectMimeType.ofImage())
                                                    .setImageEngine(GlideEngine.createGlideEngine())
                                                    .setCompressEngine(new LubanEngine())
                                                    .setSandboxFileEngine(new MeSandboxFileEngine())//沙盒文件处理
                                                    .setMaxSelectNum(Math.min(mRightAdapter.getItem(pos).getSubFileLimit() - mRightAdapter.getItem(pos).getSubFilecurrent(), 9))// 可选择照片的数量
                                                    .isPreviewImage(true)
                                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                        @Override
                                                        public void onResult(ArrayList<LocalMedia> result) {
                                                            // Photos picked after the negative button carry code
                                                            // 909 instead, so the view can keep the two kinds
                                                            // apart.
                                                            mRootView.localMediaSelected(result, 909);
                                                        }

                                                        @Override
                                                        public void onCancel() {

                                                        }
                                                    }))
                                            .build()
                                            .show();
                                    // This runs as soon as the dialog is shown, before any photo
                                    // is picked, so getSelectRight already returns this sub's path
                                    // while the picker is open.
                                    rightPath = mLeftList.get(mSelectLeft).getItemId() + "/" + mRightList.get(pos).getSubId();
                                    break;
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // On failure both lists keep their earlier contents, and only the retry
                        // message is shown.
                        mRootView.showMessage("信息获取失败，请重试");
                    }
                });
    }

    /**
     * On success the view is told and then closed with killMyself; on failure it stays open so the
     * call can be retried.
     */
    public void updateStatus(Map<String,Object> option){
        mModel.updateStatus(option)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ProgressSubscriber<Boolean>(mAppManager.getTopActivity(), mErrorHandler) {
                    @Override
                    public void onNext(Boolean b) {
                        super.onNext(b);
                        mRootView.showMessage("点位状态更新成功");
                        mRootView.killMyself();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showMessage("点位状态更新失败");
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The method branches on item type, so one listener can serve both the left and right
        // adapters.
        if (adapter.getItem(position) instanceof ReferenceEntity) {
            mSelectLeft = position;
            ReferenceEntity reference = (ReferenceEntity) adapter.getItem(position);
            for(ReferenceEntity left : mLeftList){
                // Selection is marked by item id rather than by position, and every other left
                // item is cleared.
                left.setSelected(left.getItemId()==reference.getItemId());
            }
            mLeftAdapter.notifyDataSetChanged();
            // With no subs the right menu is hidden, but mRightList and its adapter keep the
            // previous item's subs.
            if (reference.getSubs() == null || reference.getSubs().size() == 0) {
                mRootView.showRightMenu(false);
            } else {
                // The flags are set on the entity's own sub objects before those objects are
                // copied into mRightList.
                for(ReferenceEntity.SubsBean right : reference.getSubs()){
                    // Marks the first sub only.
                    right.setSelected(right == reference.getSubs().get(0));
                }
                mRightList.clear();
                mRightList.addAll(reference.getSubs());
                mRightAdapter.notifyDataSetChanged();
                mRootView.showRightMenu(true);
            }
        }else if(adapter.getItem(position) instanceof ReferenceEntity.SubsBean){
            // Every right item is cleared first, so after the tap exactly one is flagged. Position
            // indexes mRightList, which the right adapter displays.
            for(ReferenceEntity.SubsBean right : mRightList){
                right.setSelected(false);
            }
            mRightList.get(position).setSelected(true);
            mRightAdapter.notifyDataSetChanged();
            // The highlight has already moved to the tapped sub even when it is full and no
            // picture is taken.
            if (mRightAdapter.getItem(position).getSubFileLimit() <= mRightAdapter.getItem(position).getSubFilecurrent()){
                mRootView.showMessage("指标已满，无法拍照");
                return;
            }
            // The path is built the same way as in preview, for example "3/7", and position is
            // passed on to the view.
            String path = mLeftList.get(mSelectLeft).getItemId() + "/" + mRightList.get(position).getSubId();
            mRootView.takePic(path,position);
        }
    }

    @Override
    public void onDestroy() {
        // The injected handler and manager are released after the base class has cleaned up.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
    }
}
