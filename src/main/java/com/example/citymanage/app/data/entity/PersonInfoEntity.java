/*
 * Holds the logged-in user's profile: name, phone, portrait address, gender code, duty and unit.
 * Only the portrait has a setter, so a new avatar address can be stored in place while the other
 * fields keep the values they were given.
 */
package com.example.citymanage.app.data.entity;

import java.io.Serializable;

/**
 * 登录用户信息
 */
public class PersonInfoEntity implements Serializable {
    private String name;
    private String mobile;
    private String portrait;//头像地址
    private int gender;//0-女，1-男
    private String duty;//职务
    private String unit;//单位

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public int getGender() {
        return gender;
    }

    public String getDuty() {
        return duty;
    }

    public String getUnit() {
        return unit;
    }
}
