/*
 * Binds choice-type answers to rows of item_gj_answer_choice, where the answer text is the only
 * bound view and its colours mark whether it was chosen.
 */
package com.example.citymanage.module.gjevaluation.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.GJAnswer;

import java.util.List;

/**
 * 选择类型的答案: the chosen one (solution "true") is highlighted.
 */
public class ContentChild2Adapter extends BaseQuickAdapter<GJAnswer, BaseViewHolder> {
    public ContentChild2Adapter(List<GJAnswer> data) {
        super(R.layout.item_gj_answer_choice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GJAnswer item) {
        // Only the exact string "true" counts as chosen; null, "TRUE" or any other value gets the
        // grey style. Both colours are set on every bind because rows are recycled, so a reused
        // row must not keep an earlier row's highlight.
        boolean chosen = "true".equals(item.getSolution());
        TextView answer = helper.getView(R.id.tv_answer);
        answer.setText(item.getAnswer());
        answer.setTextColor(chosen ? Color.WHITE : Color.parseColor("#333333"));
        answer.setBackgroundColor(Color.parseColor(chosen ? "#2B83FA" : "#E6E6E6"));
    }
}
