/*
 * Carries a single read-only type code, with values 0 to 3 as listed beside the field.
 */
package com.example.citymanage.app.data.entity;

/**
 * 测评入口判断
 */
public class EvaluationDecide {
    private int type;//0-国检测评，1-督查类型，2-督查确认，3-整改

    public int getType() {
        return type;
    }
}
