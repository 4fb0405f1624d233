/*
 * Binds file-type answers to rows of item_gj_answer_file, showing each answer's text beside its
 * solution value.
 */
package com.example.citymanage.module.gjevaluation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.GJAnswer;

import java.util.List;

/**
 * 文件类型的答案: each answer with its number of files.
 */
public class ContentChild1Adapter extends BaseQuickAdapter<GJAnswer, BaseViewHolder> {
    public ContentChild1Adapter(List<GJAnswer> data) {
        super(R.layout.item_gj_answer_file, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GJAnswer item) {
        // A null or empty solution is shown as "0", so the count column never renders blank; any
        // other string is shown unchanged.
        helper.setText(R.id.tv_answer, item.getAnswer())
                .setText(R.id.tv_solution, item.getSolution() == null || item.getSolution().isEmpty() ? "0" : item.getSolution());
    }
}
