/*
 * Shows each LocalMedia as one item_create_notice row. When the item has no available path, a
 * fixed drawable is drawn and the delete icon is hidden (setGone false). Otherwise the image at
 * that path is loaded through GlideArms and the delete icon is shown.
 */
package com.example.citymanage.module.evaluation.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.citymanage.R;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 参考测试
 */
public class ReferenceAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    public ReferenceAdapter(List<LocalMedia> data) {
        super(R.layout.item_create_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        // Every row reports tp_iv child clicks, including the row with no path, but del_iv gets a
        // listener only in the branch where a path exists.
        helper.addOnClickListener(R.id.tp_iv);
        if (item.getAvailablePath() == null) {
            GlideArms.with(mContext).load(R.drawable.czw_xj).placeholder(R.drawable.picture_load).into((ImageView)helper.getView(R.id.tp_iv));
            helper.setGone(R.id.del_iv, false);
        }else {
            GlideArms.with(mContext).load(item.getAvailablePath()).placeholder(R.drawable.picture_load).into((ImageView)helper.getView(R.id.tp_iv));
            helper.addOnClickListener(R.id.del_iv);
            helper.setGone(R.id.del_iv, true);
        }
    }
}
