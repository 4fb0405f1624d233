/*
 * Binds each checkpoint notice to an evaluation-style row. A row shows the notice title, the point
 * name and creation time joined by a space, and a badge that says signed or unsigned.
 */
package com.example.citymanage.module.pricesystem.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.PriceNoticeEntity;

import java.util.List;

/**
 * 检查点通知
 */
public class PriceNoticeAdapter extends BaseQuickAdapter<PriceNoticeEntity, BaseViewHolder> {

    public PriceNoticeAdapter(List<PriceNoticeEntity> data) {
        super(R.layout.item_evaluation_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceNoticeEntity item) {
        helper.setText(R.id.tv_evaluation_name, item.getTitle());
        // Point "A" and time "T" show as "A T"; a null part is shown as the text "null".
        helper.setText(R.id.tv_evaluation_address, item.getPointName() + " " + item.getCreateTime());
        // Only status 1 gets the signed badge. Any other value, including 0, gets the other
        // background and the unsigned text.
        if (item.getStatus() == 1) {
            helper.setBackgroundRes(R.id.iv_arrow, R.drawable.shape_4aca7e_corner_2);
            helper.setText(R.id.iv_arrow, "已签收");
        } else {
            helper.setBackgroundRes(R.id.iv_arrow, R.drawable.shape_9d9d9d_corner);
            helper.setText(R.id.iv_arrow, "未签收");
        }
    }
}
