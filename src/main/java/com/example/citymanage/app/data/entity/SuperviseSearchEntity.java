/*
 * Three result lists from one search, for plans, points and types. Each entry carries only a name,
 * so which list a result belongs to is known only from the getter that returned it.
 */
package com.example.citymanage.app.data.entity;

import java.util.List;

/**
 * 督办搜索结果: plans, points and types whose name holds the search text
 */
public class SuperviseSearchEntity {
    private List<SearchBean> supList;
    private List<SearchBean> pointList;
    private List<SearchBean> typeList;

    public List<SearchBean> getSupList() {
        return supList;
    }

    public List<SearchBean> getPointList() {
        return pointList;
    }

    public List<SearchBean> getTypeList() {
        return typeList;
    }

    public static class SearchBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
