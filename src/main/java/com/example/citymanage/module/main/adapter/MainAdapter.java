/*
 * Shows each home module in an item_main row. The icon is loaded with Glide, the module name fills
 * tv_tips, and clicks on root_rl are registered as child clicks for the adapter's listener.
 */
package com.example.citymanage.module.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.HomeModulesEntity;
import com.jess.arms.http.imageloader.glide.GlideArms;

import java.util.List;

public class MainAdapter extends BaseQuickAdapter<HomeModulesEntity, BaseViewHolder> {

    public MainAdapter(List<HomeModulesEntity> data) {
        super(R.layout.item_main, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeModulesEntity item) {
        // A null item leaves the recycled row unchanged.
        if (item == null)return;
        GlideArms.with(mContext).load(item.getIcon()).into((ImageView) helper.getView(R.id.iv_icon));
        // The visibility flag passed for iv_dot is status == 1.
        helper.setText(R.id.tv_tips, item.getModName()).setGone(R.id.iv_dot, item.getStatus() == 1);
        helper.addOnClickListener(R.id.root_rl);
    }

}
