/*
 * Lists the filter options for map points. Each SelectBean pairs a label with the point state it
 * filters on, and toString returns that label so a picker can show the object directly.
 */
package com.example.citymanage.app.data.entity;

import java.util.List;

/**
 * 地图点位筛选条件
 */
public class MapFilter {
    private List<SelectBean> select;

    public List<SelectBean> getSelect() {
        return select;
    }

    public static class SelectBean {
        private String name;//选项名称
        private int state;//筛选的点位状态

        public int getState() {
            return state;
        }

        /**
         * 选择器显示的文字
         */
        @Override
        public String toString() {
            return name;
        }
    }
}
