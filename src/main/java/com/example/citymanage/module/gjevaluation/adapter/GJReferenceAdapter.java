package com.example.citymanage.module.gjevaluation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.citymanage.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 参照物: the photos, and the add tile (a LocalMedia without a path) that opens the camera.
 */
public class GJReferenceAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    public GJReferenceAdapter(List<LocalMedia> data) {
        super(R.layout.item_gj_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        GJDetailAdapter.show(helper, item, false);
    }
}
