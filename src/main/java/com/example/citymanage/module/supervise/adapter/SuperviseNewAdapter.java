/*
 * Binds each picked contact to one recipient row. The row shows the contact's name as text and its
 * portrait loaded through Glide, with a default avatar drawable as the placeholder while the
 * portrait loads.
 */
package com.example.citymanage.module.supervise.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.ContactPerson;
import com.jess.arms.http.imageloader.glide.GlideArms;

import java.util.List;

/**
 * 已选收件人: the avatar and name of each picked contact.
 */
public class SuperviseNewAdapter extends BaseQuickAdapter<ContactPerson, BaseViewHolder> {
    /**
     * The given list becomes the adapter's data. The new-supervision module passes it the same
     * activity-scoped list the screen holds.
     */
    public SuperviseNewAdapter(List<ContactPerson> data) {
        super(R.layout.item_supervise_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactPerson item) {
        helper.setText(R.id.contact_name, item.getName());
        GlideArms.with(mContext).load(item.getPortrait()).placeholder(R.drawable.contact_avatar)
                .into((ImageView) helper.getView(R.id.contact_avatar));
    }
}
