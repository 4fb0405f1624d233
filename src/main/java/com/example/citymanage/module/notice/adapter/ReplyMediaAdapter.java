/*
 * Binds each row from a list of at least two MediaInfo entries: index 0 loads into the left image
 * and index 1 decides the right slot.
 */
package com.example.citymanage.module.notice.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.MediaInfo;
import com.jess.arms.http.imageloader.glide.GlideArms;

import java.util.List;

/**
 * One row per original file: the original beside its reply slot. An empty slot shows the add
 * picture and no delete button.
 */
public class ReplyMediaAdapter extends BaseQuickAdapter<List<MediaInfo>, BaseViewHolder> {
    public ReplyMediaAdapter(List<List<MediaInfo>> data) {
        super(R.layout.item_reply_media, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<MediaInfo> item) {
        GlideArms.with(mContext).load(item.get(0).getFileUrl()).placeholder(R.drawable.picture_load)
                .into((ImageView) helper.getView(R.id.supervise_item_media_1));
        String reply = item.get(1).getFileUrl();
        ImageView slot = helper.getView(R.id.supervise_item_media_2);
        if (TextUtils.isEmpty(reply)) {
            // Clearing first stops a load started for a recycled row from replacing the add
            // picture later.
            GlideArms.with(mContext).clear(slot);
            slot.setImageResource(R.drawable.supervise_reply_add);
        } else {
            GlideArms.with(mContext).load(reply).placeholder(R.drawable.picture_load).into(slot);
        }
        // setGone shows del_iv only when its flag is true, here when a reply URL exists.
        helper.setGone(R.id.del_iv, !TextUtils.isEmpty(reply));
        // All three taps go to the adapter's child-click listener, which must act on the view id
        // and the position.
        helper.addOnClickListener(R.id.supervise_item_media_1, R.id.supervise_item_media_2, R.id.del_iv);
    }
}
