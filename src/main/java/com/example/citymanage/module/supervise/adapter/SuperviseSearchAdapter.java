/*
 * Shows one section of supervision search results, with one row per hit holding only the hit's
 * name.
 */
package com.example.citymanage.module.supervise.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.SuperviseSearchEntity;

import java.util.List;

/**
 * 搜索结果的一个分区 (plans, points or types): the name of each hit.
 */
public class SuperviseSearchAdapter extends BaseQuickAdapter<SuperviseSearchEntity.SearchBean, BaseViewHolder> {
    /**
     * The caller's list becomes the adapter's data. The search screen refills that list and then
     * notifies the adapter instead of passing a new list.
     */
    public SuperviseSearchAdapter(List<SuperviseSearchEntity.SearchBean> data) {
        super(R.layout.item_supervise_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperviseSearchEntity.SearchBean item) {
        helper.setText(R.id.search_item_name, item.getName());
    }
}
