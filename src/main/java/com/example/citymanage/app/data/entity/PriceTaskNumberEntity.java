/*
 * Task counts for all, unfinished and finished, each stored separately. Nothing here checks that
 * all equals unfinished plus finished.
 */
package com.example.citymanage.app.data.entity;

/**
 * 价格测评任务数量汇总
 */
public class PriceTaskNumberEntity {
    private int all;//全部
    private int unfinished;//未完成
    private int finished;//已完成

    public int getAll() {
        return all;
    }

    public int getUnfinished() {
        return unfinished;
    }

    public int getFinished() {
        return finished;
    }
}
