/*
 * A preset remark for a question. An id of "-1" is special and does not name a real remark.
 */
package com.example.citymanage.app.data.entity;

/**
 * 预设备注
 */
public class Remark {
    private String id;//"-1"-清空之前选择的备注
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
