/*
 * Stand-in for Banner 1.x's ImageLoader: loads the given image (a URL, path or resource, as the
 * subclass understands it) into one banner page, a plain ImageView filling the banner.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
