/*
 * Renders each criterion group's name and colors the row blue when its selected flag is set,
 * translucent dark otherwise; the owning screen sets the flag.
 */
package com.example.citymanage.module.evaluation.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.ReferenceEntity;

import java.util.List;

/**
 * 采集指标分类
 */
public class GatherDataLeftAdapter extends BaseQuickAdapter<ReferenceEntity, BaseViewHolder> {
    public GatherDataLeftAdapter(List<ReferenceEntity> data) {
        super(R.layout.item_gather_left, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReferenceEntity item) {
        helper.setText(R.id.tv_name, item.getItemName());
        // The color is set on every bind, so a recycled row never keeps an old color.
        helper.itemView.setBackgroundColor(item.isSelected() ? Color.parseColor("#2B83FA") : Color.parseColor("#99000000"));
    }
}
