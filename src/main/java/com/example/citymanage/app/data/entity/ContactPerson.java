/*
 * Serializable recipient model that can be built directly or by deserialization; name, id and
 * portrait have getters.
 */
package com.example.citymanage.app.data.entity;

import java.io.Serializable;

/**
 * 联系人（收件人）
 */
public class ContactPerson implements Serializable {
    private String name;
    private int gender;//0-女，1-男
    private long id;
    private String portrait;//头像地址

    /**
     * Sets all four fields, so a caller can make a contact without a server response.
     */
    public ContactPerson(String name, int gender, long id, String portrait) {
        this.name = name;
        this.gender = gender;
        this.id = id;
        this.portrait = portrait;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    public long getId() {
        return id;
    }
}
