/*
 * Banner image loader that center-crops each image and loads path, whatever type Glide accepts,
 * with a placeholder until it arrives.
 */
package com.example.citymanage.weight;

import android.content.Context;
import android.widget.ImageView;

import com.example.citymanage.R;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads the home banner's images with Glide.
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideArms.with(context).load(path).placeholder(R.drawable.picture_load).into(imageView);
    }
}
