/*
 * Describes one point shown on the map, with its type, score and coordinates. It is Serializable
 * and exposes getters only.
 */
package com.example.citymanage.app.data.entity;

import java.io.Serializable;

/**
 * 地图上的点位
 */
public class PointMapEntity implements Serializable {
    private long id;
    private String pointName;
    private String addr;//点位地址
    private String pointType;//点位类型
    private double pointScore;//点位得分，0-未评分
    /**
     * addrLat and addrLon are boxed Double and can be null; unboxing either into a double without
     * a null check throws a NullPointerException.
     */
    private Double addrLat;
    private Double addrLon;

    public long getId() {
        return id;
    }

    public String getPointName() {
        return pointName;
    }

    public String getAddr() {
        return addr;
    }

    public String getPointType() {
        return pointType;
    }

    public double getPointScore() {
        return pointScore;
    }

    public Double getAddrLat() {
        return addrLat;
    }

    public Double getAddrLon() {
        return addrLon;
    }
}
