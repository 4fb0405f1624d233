/*
 * Binds each chosen LocalMedia to an item_create_notice row holding its thumbnail and a delete
 * control, passing taps on both to whoever listens on the adapter.
 */
package com.example.citymanage.module.notice.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.citymanage.R;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class CreateNoticeTpAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    public CreateNoticeTpAdapter(List<LocalMedia> data) {
        super(R.layout.item_create_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        // The picture_load drawable stands in until the image from getAvailablePath is ready.
        GlideArms.with(mContext).load(item.getAvailablePath()).placeholder(R.drawable.picture_load). into((ImageView) helper.getView(R.id.tp_iv));
        // Registering both ids lets one child-click listener handle either tap, keyed on the
        // clicked view's id.
        helper.addOnClickListener(R.id.tp_iv);
        helper.addOnClickListener(R.id.del_iv);
    }
}
