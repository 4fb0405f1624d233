/*
 * One checkpoint notice with point name, title, content, creation time and a sign-off status.
 * status is the only writable field, so a notice can be switched from 0 to 1 in place once it is
 * signed.
 */
package com.example.citymanage.app.data.entity;

/**
 * 检查点通知
 */
public class PriceNoticeEntity {
    private int id;
    private String pointName;//点位名称
    private String title;
    private String content;
    private String createTime;
    private int status;//0-未签收，1-已签收

    public int getId() {
        return id;
    }

    public String getPointName() {
        return pointName;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
