/*
 * Wraps the list of gather-indicator categories; each ReferenceEntity carries its own indicators.
 */
package com.example.citymanage.app.data.entity;

import java.util.List;

/**
 * 采集指标列表
 */
public class GatherListEntity {
    private List<ReferenceEntity> refItem;//指标分类

    public List<ReferenceEntity> getRefItem() {
        return refItem;
    }
}
