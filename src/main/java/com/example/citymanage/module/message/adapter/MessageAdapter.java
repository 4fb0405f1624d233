/*
 * Fills one item_message row per MessageEntity with its title, creation time and content; the list
 * passed in becomes the adapter's data, so changes to it show only after a notify call.
 */
package com.example.citymanage.module.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.MessageEntity;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageEntity, BaseViewHolder> {

    public MessageAdapter(List<MessageEntity> data) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageEntity item) {
        helper.setText(R.id.message_title, item.getTitle())
                .setText(R.id.message_time, item.getCreateTime())
                .setText(R.id.message_content, item.getContent());
    }
}
