/*
 * Carries one evaluation criterion's id and name through getters only; Serializable, so instances
 * can go through Java serialization.
 */
package com.example.citymanage.app.data.entity;

import java.io.Serializable;

/**
 * 点位的测评指标
 */
public class CriterionSubBean implements Serializable {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
