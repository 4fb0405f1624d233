/*
 * One point chosen by type. pointId and typeId identify it, and subName holds the point's name.
 * Serializable, with getters only.
 */
package com.example.citymanage.app.data.entity;

import java.io.Serializable;

/**
 * 按类型选择的点位
 */
public class PointType1 implements Serializable {
    private long pointId;
    private long typeId;//点位类型id
    private String subName;//点位名称

    public long getPointId() {
        return pointId;
    }

    public long getTypeId() {
        return typeId;
    }

    public String getSubName() {
        return subName;
    }
}
