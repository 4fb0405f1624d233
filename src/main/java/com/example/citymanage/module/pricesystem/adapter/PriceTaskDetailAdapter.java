/*
 * Turns each criterion of a price task into one row: the criterion name, plus an upload badge that
 * is green with 已上传 when the status is 1 and grey with 未上传 for any other status.
 */
package com.example.citymanage.module.pricesystem.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.PriceTaskDetailEntity;

import java.util.List;

/**
 * 任务的测评标准
 */
public class PriceTaskDetailAdapter extends BaseQuickAdapter<PriceTaskDetailEntity.PriceTaskDetail, BaseViewHolder> {

    public PriceTaskDetailAdapter(List<PriceTaskDetailEntity.PriceTaskDetail> data) {
        super(R.layout.item_evaluation_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceTaskDetailEntity.PriceTaskDetail item) {
        helper.setText(R.id.tv_evaluation_name, item.getCriterionName());
        // The shared evaluation row has an address line that has no use in this list, so it is set
        // to gone.
        helper.setGone(R.id.tv_evaluation_address, false);
        if (item.getStatus() == 1) {
            helper.setBackgroundRes(R.id.iv_arrow, R.drawable.shape_4aca7e_corner_2);
            helper.setText(R.id.iv_arrow, "已上传");
        } else {
            helper.setBackgroundRes(R.id.iv_arrow, R.drawable.shape_9d9d9d_corner);
            helper.setText(R.id.iv_arrow, "未上传");
        }
    }
}
