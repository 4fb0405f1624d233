/*
 * Supplies an expandable list with two row types. Each PriceTaskEntity is a date header whose
 * getItemType returns 0. Because it extends AbstractExpandableItem over PriceTask, its children
 * are PriceTask rows whose getItemType returns 1. The data field holds that day's tasks.
 */
package com.example.citymanage.app.data.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 价格测评任务，按日期分组（列表类型0），展开后为当天的任务（列表类型1）
 */
public class PriceTaskEntity extends AbstractExpandableItem<PriceTaskEntity.PriceTask> implements MultiItemEntity {
    private String date;//日期
    private String weekDay;//星期
    private List<PriceTask> data;//当天的任务

    public String getDate() {
        return date;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public List<PriceTask> getData() {
        return data;
    }

    @Override
    public int getItemType() {
        // Must differ from PriceTask's 1, because a multi-item adapter picks a layout from this
        // int.
        return 0;
    }

    /**
     * 价格测评任务
     */
    public static class PriceTask implements MultiItemEntity {
        private int id;//测评任务id
        private String pointName;
        private String addr;//点位地址
        private int status;//2-已完成

        public int getId() {
            return id;
        }

        public String getPointName() {
            return pointName;
        }

        public String getAddr() {
            return addr;
        }

        public int getStatus() {
            return status;
        }

        @Override
        public int getItemType() {
            // Selects the task row layout, kept distinct from the header's 0.
            return 1;
        }
    }
}
