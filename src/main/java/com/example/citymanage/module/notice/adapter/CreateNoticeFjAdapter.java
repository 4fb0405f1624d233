/*
 * Shows each attachment MediaFile by its file name in item_notice_name, the same row layout used
 * for recipient names.
 */
package com.example.citymanage.module.notice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.MediaFile;

import java.util.List;

/**
 * 附件: the file name and its delete button.
 */
public class CreateNoticeFjAdapter extends BaseQuickAdapter<MediaFile, BaseViewHolder> {
    public CreateNoticeFjAdapter(List<MediaFile> data) {
        super(R.layout.item_notice_name, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaFile item) {
        helper.setText(R.id.name_tv, item.getFileName());
        // The delete icon only reports a child click; removing the file is up to whoever listens
        // on the adapter.
        helper.addOnClickListener(R.id.del_iv);
    }
}
