/*
 * Describes one home-page module by code, name and icon address. status is the only writable
 * field, so the red dot shown for 1 can be changed in place.
 */
package com.example.citymanage.app.data.entity;

import java.io.Serializable;

/**
 * 首页功能模块
 */
public class HomeModulesEntity implements Serializable {
    private String modCode;//模块编码
    private String modName;//模块名称
    private String icon;//图标地址
    private int status;//1-显示红点

    public String getModCode() {
        return modCode;
    }

    public String getModName() {
        return modName;
    }

    public String getIcon() {
        return icon;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
