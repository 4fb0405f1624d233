/*
 * Renders a two-level expandable list in a RecyclerView: view type 0 rows are date headers
 * (PriceTaskEntity) that expand or collapse their child rows when tapped, and view type 1 rows are
 * single price tasks (PriceTaskEntity.PriceTask) showing a name, an address and a completion
 * badge. The list handed to the constructor is the one callers fill, and convert binds each row by
 * the view type its item reports.
 */
package com.example.citymanage.module.pricesystem.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.PriceTaskEntity;

import java.util.List;

public class GJEvaluationAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public GJEvaluationAdapter(List<MultiItemEntity> data) {
        super(data);
        // Each item's getItemType must return 0 or 1 to get one of these two layouts.
        addItemType(0, R.layout.item_evaluation_index1);
        addItemType(1, R.layout.item_evaluation_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                /**
                 * 大分类
                 * */
                PriceTaskEntity entity = ((PriceTaskEntity) item);
                helper.setText(R.id.tv_index, entity.getDate() + " " + entity.getWeekDay());
                // The arrow turns to 90 degrees when expanded and back to 0 when collapsed; it is
                // set on every bind because recycled holders keep the rotation of their previous
                // row.
                helper.getView(R.id.tv_index_next).setRotation(entity.isExpanded() ? 90 : 0);
                helper.itemView.setOnClickListener(v -> {
                    // The position is read at click time, not at bind time, because expanding or
                    // collapsing a header above shifts the positions of the rows below it.
                    int pos = helper.getAdapterPosition();
                    if (entity.isExpanded()) {
                        collapse(pos);
                    } else {
                        expand(pos);
                    }
                });
                break;
            case 1:
                /**
                 * 小分类
                 * */
                PriceTaskEntity.PriceTask taskEntity = ((PriceTaskEntity.PriceTask) item);
                helper.setText(R.id.tv_evaluation_name, taskEntity.getPointName());
                helper.setText(R.id.tv_evaluation_address, taskEntity.getAddr());
                // Any status other than 2 counts as not done, so status 0 or 1 shows the grey
                // "未完成" badge; both branches hide tv_size.
                if(taskEntity.getStatus() != 2){
                    helper.setBackgroundRes(R.id.iv_arrow, R.drawable.shape_9d9d9d_corner);
                    helper.setGone(R.id.tv_size, false);
                    helper.setText(R.id.iv_arrow, "未完成");
                }else{
                    helper.setGone(R.id.tv_size, false);
                    helper.setBackgroundRes(R.id.iv_arrow, R.drawable.shape_4aca7e_corner_2);
                    helper.setText(R.id.iv_arrow, "已完成");
                }
                break;
        }
    }

}
