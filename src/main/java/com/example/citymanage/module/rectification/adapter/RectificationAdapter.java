/*
 * Shows each rectification indicator as a row with its name and a status label. Status 4 shows 已提交
 * in the done colour. Every other status shows 待整改 in the to-do colour.
 */
package com.example.citymanage.module.rectification.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.RectificationQuotaDetail;

import java.util.List;

/**
 * 整改指标: the indicator's name and whether it was submitted for review (status 4).
 */
public class RectificationAdapter extends BaseQuickAdapter<RectificationQuotaDetail.CriTwo, BaseViewHolder> {
    public RectificationAdapter(List<RectificationQuotaDetail.CriTwo> data) {
        super(R.layout.item_rectification, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RectificationQuotaDetail.CriTwo item) {
        // Only an exact status of 4 counts as submitted. For example, 3 or 5 both read as 待整改.
        boolean submitted = item.getStatus() == 4;
        helper.setText(R.id.rect_name, item.getName());
        helper.setText(R.id.rect_status, submitted ? "已提交" : "待整改");
        ((TextView) helper.getView(R.id.rect_status)).setTextColor(
                ContextCompat.getColor(mContext, submitted ? R.color.rect_done : R.color.rect_todo));
    }
}
