package com.example.citymanage.app.event;

/**
 * 国检测评问题需要保存，通过TAG_gj_tag3发出
 */
public class GJUpdateEvent {
}
