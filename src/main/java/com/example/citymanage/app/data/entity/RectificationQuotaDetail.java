/*
 * Outer class only. CriTwo is one second-level indicator with its id, point type id, point id,
 * name and a status, where 4 means submitted and the bottom buttons are hidden.
 */
package com.example.citymanage.app.data.entity;

/**
 * 整改指标详情
 */
public class RectificationQuotaDetail {

    /**
     * 二级指标
     */
    public static class CriTwo {
        private long id;
        private long typeId;//点位类型id
        private long pointId;
        private String name;
        private int status;//4-已提交，隐藏底部按钮

        public long getId() {
            return id;
        }

        public long getTypeId() {
            return typeId;
        }

        public long getPointId() {
            return pointId;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }
    }
}
