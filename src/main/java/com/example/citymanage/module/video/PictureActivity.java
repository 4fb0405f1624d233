/*
 * Full-screen image pager: initData reads a MediaInfo list from the "KEY_LIST" extra, and an
 * inline PagerAdapter creates one ImageView per page, loading that item's file URL with Glide. The
 * adapter adds each page to the container itself and removes it when the pager discards it. mList
 * is protected so that a subclass can work on the same list.
 */
package com.example.citymanage.module.video;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.citymanage.R;
import com.example.citymanage.app.base.MySupportActivity;
import com.example.citymanage.app.data.entity.MediaInfo;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.GlideArms;

import java.util.List;

/**
 * 查看图片: the pictures given as "KEY_LIST" (network address or local path), one page each,
 * starting with the first.
 */
@Route(path = "/PAGE/picture")
public class PictureActivity extends MySupportActivity {

    /**
     * Null when the extra is absent; getCount turns that into zero pages.
     */
    protected List<MediaInfo> mList;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_picture;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData(Bundle savedInstanceState) {
        // The cast is unchecked, so the element type is only tested when instantiateItem reads an
        // item.
        mList = (List<MediaInfo>) getIntent().getSerializableExtra("KEY_LIST");
        ViewPager pager = findViewById(R.id.picture_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mList == null ? 0 : mList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its ImageView, so an identity check is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // ViewPager does not attach the page, so it must be added here before it is
                // returned.
                container.addView(imageView);
                GlideArms.with(container.getContext()).load(mList.get(position).getFileUrl())
                        .placeholder(R.drawable.picture_load).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // object is the ImageView that instantiateItem returned for this position.
                container.removeView((View) object);
            }
        });
    }
}
