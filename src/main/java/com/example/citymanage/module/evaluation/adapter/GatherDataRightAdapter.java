/*
 * Renders each indicator with its saved photo count against its limit. When editable, it also
 * shows the preview and select buttons, whose taps go to the adapter's child click listener.
 */
package com.example.citymanage.module.evaluation.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.ReferenceEntity;
import com.jess.arms.utils.DataHelper;

import java.util.List;

/**
 * 采集指标: the count is the number of photos saved for the indicator (kept under its subId).
 */
public class GatherDataRightAdapter extends BaseQuickAdapter<ReferenceEntity.SubsBean, BaseViewHolder> {
    private final boolean editable;

    /**
     * Defaults to editable; GatherDataModule builds its adapter through this constructor.
     */
    public GatherDataRightAdapter(List<ReferenceEntity.SubsBean> data) {
        this(data, true);
    }

    /**
     * @param editable false shows the indicators read only, without 预览 and 选取
     */
    public GatherDataRightAdapter(List<ReferenceEntity.SubsBean> data, boolean editable) {
        super(R.layout.item_gather_right, data);
        this.editable = editable;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReferenceEntity.SubsBean item) {
        // Re-reads the count on each bind and stores it on the item, so a redraw picks up photos
        // saved since the last one; for example, 2 saved with a limit of 5 shows "2/5".
        item.setSubFilecurrent(DataHelper.getIntergerSF(mContext, item.getSubId()));
        helper.setText(R.id.tv_name, item.getSubName())
                .setText(R.id.tv_count, item.getSubFilecurrent() + "/" + item.getSubFileLimit())
                .setGone(R.id.preview_tv, editable)
                .setGone(R.id.select_tv, editable)
                .addOnClickListener(R.id.preview_tv, R.id.select_tv);
        helper.itemView.setBackgroundColor(item.isSelected() ? Color.parseColor("#2B83FA") : Color.parseColor("#99000000"));
    }
}
