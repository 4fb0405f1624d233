/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's AbstractExpandableItem: an expandable list
 * item, collapsed at first, whose sub items BaseQuickAdapter.expand inserts after it and collapse
 * removes again.
 */
package com.chad.library.adapter.base.entity;

import java.util.List;

public abstract class AbstractExpandableItem<T> {
    private boolean expanded;
    private List<T> subItems;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<T> getSubItems() {
        return subItems;
    }

    public void setSubItems(List<T> subItems) {
        this.subItems = subItems;
    }
}
