package com.example.citymanage.app.data.entity;

/**
 * 首页公告
 */
public class MainNoticeEntity {
    private int showNumber;//大于0时弹出公告

    public int getShowNumber() {
        return showNumber;
    }
}
