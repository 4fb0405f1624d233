/*
 * Shows subdistricts in a RecyclerView inside a popup. The adapter renders the data list in place,
 * setData refills that list and refreshes the adapter, and a tap dismisses the popup before
 * passing the tapped item to the ItemClickListener given at construction.
 */
package com.example.citymanage.app.utils.popup;

import android.content.Context;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.SubdistrictBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 顶部下拉选项: a list that opens under its anchor; a tap closes it and hands the item to the
 * listener.
 */
public class BasePopupFromTop extends BasePopupWindow {
    /**
     * Owned here and given to the adapter as its backing list, so every change must be followed by
     * notifyDataSetChanged.
     */
    private final List<SubdistrictBean> data = new ArrayList<>();
    private final BaseQuickAdapter<SubdistrictBean, BaseViewHolder> adapter;

    public BasePopupFromTop(Context context, ItemClickListener listener) {
        super(context);
        setContentView(R.layout.weight_popup_from_top);
        setPopupGravity(Gravity.BOTTOM);
        adapter = new BaseQuickAdapter<SubdistrictBean, BaseViewHolder>(R.layout.item_popup_from_top, data) {
            @Override
            protected void convert(BaseViewHolder helper, SubdistrictBean item) {
                helper.setText(R.id.popup_item_name, item.getSubdistrictName());
            }
        };
        RecyclerView list = findViewById(R.id.popup_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter.bindToRecyclerView(list);
        // position indexes data directly; the popup is dismissed before the listener runs with the
        // chosen item.
        adapter.setOnItemClickListener((a, view, position) -> {
            dismiss();
            listener.selectItem(data.get(position));
        });
    }

    /** Replaces the items, or adds them after the present ones when append is true. */
    public void setData(boolean append, List<SubdistrictBean> items) {
        if (!append) {
            data.clear();
        }
        // A null items list throws here; an empty one clears the list when append is false and
        // leaves it unchanged when append is true.
        data.addAll(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; edits made through it are not shown until the adapter is
     * notified.
     */
    public List<SubdistrictBean> getData() {
        return data;
    }

    public interface ItemClickListener {
        void selectItem(SubdistrictBean item);
    }
}
