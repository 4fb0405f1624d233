/*
 * Shows one row per photo pair for a rectification item: the reference photo on the left and the
 * rectified photo on the right. The row also carries a state label, an upload progress line, and
 * click targets on both photos and the re-capture button. The state comes from whether a right
 * photo URL exists and whether the status string ends in 3.
 */
package com.example.citymanage.module.rectification.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.RectificationDetailEntity;
import com.jess.arms.http.imageloader.glide.GlideArms;

import java.util.List;

/**
 * 整改照片对比: the reference photo (left), the rectified photo (right; empty until one is taken),
 * the row's state, the upload progress of a new photo and the re-capture button.
 */
public class RectificationDetailAdapter extends BaseQuickAdapter<RectificationDetailEntity, BaseViewHolder> {
    public RectificationDetailAdapter(List<RectificationDetailEntity> data) {
        super(R.layout.item_rectification_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RectificationDetailEntity item) {
        // The reference photo is always loaded, with a placeholder shown until it arrives.
        GlideArms.with(mContext).load(item.getLeftFileUrl()).placeholder(R.drawable.picture_load)
                .into((ImageView) helper.getView(R.id.iv_left));
        // An empty or null right URL means no rectified photo has been taken yet.
        boolean taken = !TextUtils.isEmpty(item.getRightFileUrl());
        if (taken) {
            GlideArms.with(mContext).load(item.getRightFileUrl()).placeholder(R.drawable.picture_load)
                    .into((ImageView) helper.getView(R.id.iv_right));
        } else {
            // Clearing stops a recycled row from still showing a previous item's right photo.
            GlideArms.with(mContext).clear((ImageView) helper.getView(R.id.iv_right));
        }
        // Failure is any status string ending in 3, for example "3" or "13". A null status never
        // counts as failed.
        boolean failed = item.getStatus() != null && item.getStatus().endsWith("3");
        // A missing photo is checked first, so a failed status without a right photo still reads
        // 未整改.
        helper.setText(R.id.tv_state, !taken ? "未整改" : failed ? "未通过" : "已整改");
        ((TextView) helper.getView(R.id.tv_state)).setTextColor(ContextCompat.getColor(mContext,
                !taken ? R.color.rect_todo : failed ? R.color.rect_failed : R.color.rect_done));
        // The progress line is shown only above 0, for example 45 shows 上传 45%. The text is set
        // even when the line is hidden.
        helper.setGone(R.id.tv_progress, item.getProgress() > 0);
        helper.setText(R.id.tv_progress, "上传 " + item.getProgress() + "%");
        // Taps on either photo or the re-capture button go to the adapter's child click listener,
        // not the row click listener.
        helper.addOnClickListener(R.id.iv_left, R.id.iv_right, R.id.tv_recamera);
    }
}
