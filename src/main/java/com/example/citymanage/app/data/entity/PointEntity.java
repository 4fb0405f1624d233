/*
 * PointEntity has no members of its own; it is only the outer class of PointBean, the point chosen
 * on the point-picker page. PointBean carries the point id, name, address, and the person on duty
 * with a phone number. Every field has a setter, so a bean can be built field by field.
 */
package com.example.citymanage.app.data.entity;

/**
 * 点位
 */
public class PointEntity {

    /**
     * 选择的点位（由点位选择页面通过TAG_point_pick_tag发出）
     */
    public static class PointBean {
        /**
         * A primitive long, so a bean whose id was never set reads 0 rather than null.
         */
        private long pointId;
        private String pointName;
        private String pointAddr;//点位地址
        private String dutyPerson;//责任人
        private String dutyPhone;//责任人电话

        public long getPointId() {
            return pointId;
        }

        public void setPointId(long pointId) {
            this.pointId = pointId;
        }

        public String getPointName() {
            return pointName;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }

        public String getPointAddr() {
            return pointAddr;
        }

        public void setPointAddr(String pointAddr) {
            this.pointAddr = pointAddr;
        }

        public String getDutyPerson() {
            return dutyPerson;
        }

        public void setDutyPerson(String dutyPerson) {
            this.dutyPerson = dutyPerson;
        }

        public String getDutyPhone() {
            return dutyPhone;
        }

        public void setDutyPhone(String dutyPhone) {
            this.dutyPhone = dutyPhone;
        }
    }
}
