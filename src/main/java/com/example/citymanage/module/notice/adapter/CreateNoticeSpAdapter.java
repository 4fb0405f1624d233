/*
 * Turns picked LocalMedia items into item_create_notice rows, each a thumbnail plus a delete view
 * whose taps reach the adapter's host.
 */
package com.example.citymanage.module.notice.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.citymanage.R;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class CreateNoticeSpAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    public CreateNoticeSpAdapter(List<LocalMedia> data) {
        super(R.layout.item_create_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        // Shows picture_load while the image at getAvailablePath is loading.
        GlideArms.with(mContext).load(item.getAvailablePath()).placeholder(R.drawable.picture_load).
                into((ImageView) helper.getView(R.id.tp_iv));
        // Taps on either view reach the adapter's child-click listener, which tells them apart by
        // view id.
        helper.addOnClickListener(R.id.tp_iv);
        helper.addOnClickListener(R.id.del_iv);
    }
}
