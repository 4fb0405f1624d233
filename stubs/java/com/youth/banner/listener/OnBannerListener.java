/*
 * Stand-in for Banner 1.x's OnBannerListener: told which image (0-based) the user tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
