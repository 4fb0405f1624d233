package com.example.citymanage.module.survey.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.citymanage.R;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 照片网格: each photo with its delete icon; the item whose mime type is "Type/CameraGallery" is
 * the add tile (pick_layout).
 */
public class ImageAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    private boolean delAble = true;

    public ImageAdapter(List<LocalMedia> data) {
        super(R.layout.item_survey_image, data);
    }

    /** false hides the delete icons (photos already saved on the server). */
    public void setDelAble(boolean delAble) {
        this.delAble = delAble;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        boolean add = "Type/CameraGallery".equals(item.getMimeType());
        helper.setGone(R.id.pick_layout, add);
        helper.setGone(R.id.tp_iv, !add);
        helper.setGone(R.id.del_iv, !add && delAble);
        helper.addOnClickListener(R.id.pick_layout, R.id.tp_iv, R.id.del_iv);
        if (!add) {
            GlideArms.with(mContext).load(item.getAvailablePath()).placeholder(R.drawable.picture_load)
                    .into((ImageView) helper.getView(R.id.tp_iv));
        }
    }
}
