/*
 * Route path constants; interface fields are implicitly public static final.
 */
package com.example.citymanage.app;

/**
 * 页面路由.
 */
public interface PagePath {
    String EVALUATION_GATHER = "/PAGE/evaluation/gather_data";
}
