/*
 * Serializable, read-only pair of coordinates; with no setters, only deserialization sets them,
 * and missing values read 0.0.
 */
package com.example.citymanage.app.data.entity;

import java.io.Serializable;

/**
 * 首页下发的城市信息，点位地图按它初始化
 */
public class City implements Serializable {
    private double lat;//城市中心
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
