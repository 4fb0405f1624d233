/*
 * Stand-in for MagicIndicator's IPagerTitleView: a tab title (a View) told when its page becomes
 * the current one and when it stops being it.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
