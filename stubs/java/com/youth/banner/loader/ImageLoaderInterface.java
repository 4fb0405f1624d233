package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Banner 1.x's ImageLoaderInterface: makes the view of one banner page and loads the
 * given image (a URL, path or resource, as the caller's loader understands it) into it.
 */
public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T view);

    T createImageView(Context context);
}
