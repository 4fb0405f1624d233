/*
 * Stand-in for MagicIndicator's IPagerIndicator: a View laid over the titles that marks the
 * title of the current page.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {
    void onPageSelected(View selectedTitle);
}
