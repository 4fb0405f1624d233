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

        public int getId() {
            return id;
        }

        public int getCriterionId() {
            return criterionId;
        }
    }
}
