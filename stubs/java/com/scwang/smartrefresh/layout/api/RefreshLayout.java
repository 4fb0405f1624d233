package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout: the layout as its refresh listener sees it.
 */
public interface RefreshLayout {
}
