/*
 * A gather-indicator category that holds its SubsBean indicators. Both levels carry their own
 * selected flag for list state. Each SubsBean points back to its category through parentId, which
 * matches the category's itemId, and keeps its photo limit next to the current count.
 */
package com.example.citymanage.app.data.entity;

import java.util.List;

/**
 * 采集指标分类
 */
public class ReferenceEntity {
    private int itemId;
    private String itemName;//分类名称
    /**
     * Local list state, changed through setSelected, and independent of each SubsBean's own flag.
     */
    private boolean selected;//列表中是否选中
    private List<SubsBean> subs;//分类下的指标

    public int getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<SubsBean> getSubs() {
        return subs;
    }

    /**
     * 采集指标
     */
    public static class SubsBean {
        private String subId;
        private String subName;//指标名称
        /**
         * An int like itemId, whereas subId is a String, so only ids of the same kind can be
         * compared.
         */
        private int parentId;//所属分类的itemId
        private boolean selected;//列表中是否选中
        private int subFileLimit;//可采集照片数量上限
        /**
         * Only the current count has a setter. The limit stays fixed, so for example a limit of 5
         * with a current count of 5 means no more photos fit.
         */
        private int subFilecurrent;//已采集照片数量

        public String getSubId() {
            return subId;
        }

        public String getSubName() {
            return subName;
        }

        public boolean isSelected() {
            return selected;
        }

        public int getParentId() {
            return parentId;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getSubFileLimit() {
            return subFileLimit;
        }

        public int getSubFilecurrent() {
            return subFilecurrent;
        }

        public void setSubFilecurrent(int subFilecurrent) {
            this.subFilecurrent = subFilecurrent;
        }
    }
}
