/*
 * Outer class only. Its nested PriceTaskDetail is one criterion in a price task, with its own id,
 * the criterion's id and name, and a status where 1 means uploaded.
 */
package com.example.citymanage.app.data.entity;

/**
 * 价格测评任务详情
 */
public class PriceTaskDetailEntity {

    /**
     * 任务中的一项测评标准
     */
    public static class PriceTaskDetail {
        private int id;
        private int criterionId;//测评标准id
        private String criterionName;//测评标准名称
        private int status;//1-已上传

        public int getId() {
            return id;
        }

        public int getCriterionId() {
            return criterionId;
        }

        public String getCriterionName() {
            return criterionName;
        }

        public int getStatus() {
            return status;
        }
    }
}
