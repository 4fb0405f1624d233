/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout: the layout as its refresh listener sees it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
