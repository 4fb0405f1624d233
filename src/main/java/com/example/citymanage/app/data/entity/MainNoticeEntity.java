/*
 * Home-page notice. A showNumber above 0, for example 1, means it pops up; 0 or less means it does
 * not.
 */
package com.example.citymanage.app.data.entity;

/**
 * 首页公告
 */
public class MainNoticeEntity {
    private int showNumber;//大于0时弹出公告
    private String title;
    private String content;

    public int getShowNumber() {
        return showNumber;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
