/* Stand-in for MVPArms' Glide ImageConfigImpl: url, placeholder, error picture and target view. */
package com.jess.arms.http.imageloader.glide;

import android.widget.ImageView;

import com.jess.arms.http.imageloader.ImageConfig;

public class ImageConfigImpl extends ImageConfig {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final ImageConfigImpl config = new ImageConfigImpl();

        public Builder url(String url) {
            config.url = url;
            return this;
        }

        public Builder placeholder(int placeholder) {
            config.placeholder = placeholder;
            return this;
        }

        public Builder errorPic(int errorPic) {
            config.errorPic = errorPic;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            config.imageView = imageView;
            return this;
        }

        /**
         * Returns the builder's own object, so later setter calls change it; MVPArms builds a
         * fresh config on each call.
         */
        public ImageConfigImpl build() {
            return config;
        }
    }
}
