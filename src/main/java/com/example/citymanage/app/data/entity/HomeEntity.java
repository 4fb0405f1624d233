/*
 * Bundles what the home page needs in one object: city, modules, unread count, banners and the
 * track object. Java serialization fails unless every field value is Serializable as well.
 */
package com.example.citymanage.app.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 首页数据
 */
public class HomeEntity implements Serializable {
    private City city;//城市信息
    private List<HomeModulesEntity> modules;//功能模块
    private int remindNum;//未读消息数
    private List<BannerEntity> banner;//轮播图
    private AMapTrack trace;//高德轨迹对象

    public City getCity() {
        return city;
    }

    public List<HomeModulesEntity> getModules() {
        return modules;
    }

    public int getRemindNum() {
        return remindNum;
    }

    public List<BannerEntity> getBanner() {
        return banner;
    }

    public AMapTrack getTrace() {
        return trace;
    }
}
