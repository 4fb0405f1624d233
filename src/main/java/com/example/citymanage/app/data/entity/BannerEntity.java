/*
 * Read-only Serializable model, so a banner can travel in an Intent or Bundle; Gson fills its two
 * fields.
 */
package com.example.citymanage.app.data.entity;

import java.io.Serializable;

/**
 * 首页轮播图
 */
public class BannerEntity implements Serializable {
    private String imgUrl;//图片地址
    private String links;//点击跳转的网页地址

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinks() {
        return links;
    }
}
