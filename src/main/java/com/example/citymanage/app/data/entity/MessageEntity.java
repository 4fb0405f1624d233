/*
 * One message-center entry with a title, content and creation time. createTime stays a String and
 * is not parsed into a date type.
 */
package com.example.citymanage.app.data.entity;

/**
 * 消息中心的一条消息
 */
public class MessageEntity {
    private String title;
    private String content;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
