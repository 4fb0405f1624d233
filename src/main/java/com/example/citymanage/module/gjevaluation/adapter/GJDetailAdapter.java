/*
 * Binds evaluation photos into item_gj_photo tiles. An item with no available path acts as the add
 * tile, and any other item shows its image with a delete button. The static show method holds the
 * binding so GJReferenceAdapter can reuse it with the gallery choice switched off.
 */
package com.example.citymanage.module.gjevaluation.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.citymanage.R;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 测评照片: the add tile (a LocalMedia without a path; mime "Type/CameraGallery" also offers the
 * gallery), then the photos.
 */
public class GJDetailAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    public GJDetailAdapter(List<LocalMedia> data) {
        super(R.layout.item_gj_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        // The gallery button is offered only when the item's mime type is exactly
        // "Type/CameraGallery".
        show(helper, item, "Type/CameraGallery".equals(item.getMimeType()));
    }

    static void show(BaseViewHolder helper, LocalMedia item, boolean gallery) {
        // A null available path marks the add tile: pick_layout shows, the image and delete views
        // hide, and no image load starts.
        boolean isAdd = item.getAvailablePath() == null;
        // Click listeners go on all four views for every item, so the host's child-click handler
        // receives them whichever tile kind is bound.
        helper.setGone(R.id.pick_layout, isAdd)
                .setGone(R.id.pick_from_gallery, gallery)
                .setGone(R.id.tp_iv, !isAdd)
                .setGone(R.id.del_iv, !isAdd)
                .addOnClickListener(R.id.pick_from_camera, R.id.pick_from_gallery, R.id.tp_iv, R.id.del_iv);
        if (!isAdd) {
            // Glide loads the path into the tile and shows a placeholder until it arrives; add
            // tiles skip this, since they have no path to load.
            GlideArms.with(helper.itemView.getContext()).load(item.getAvailablePath()).placeholder(R.drawable.picture_load)
                    .into((ImageView) helper.getView(R.id.tp_iv));
        }
    }
}
