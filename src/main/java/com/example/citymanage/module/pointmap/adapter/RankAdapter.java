/*
 * Binds each ranking entry to an item_rank row, showing its place in the list and its area name.
 */
package com.example.citymanage.module.pointmap.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.PanoramicInfo;

import java.util.List;

/**
 * 排名: place and name.
 */
public class RankAdapter extends BaseQuickAdapter<PanoramicInfo.Ranking, BaseViewHolder> {
    public RankAdapter(List<PanoramicInfo.Ranking> data) {
        super(R.layout.item_rank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PanoramicInfo.Ranking item) {
        // The place comes from the row's position, not from the entry, so the first row shows "1"
        // and the tenth shows "10"; reordering the list changes the shown place.
        helper.setText(R.id.rank_num, String.valueOf(helper.getLayoutPosition() + 1));
        helper.setText(R.id.rank_name, item.getAreaName());
    }
}
