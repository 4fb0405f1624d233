/*
 * Carries a picked time as a String in the stated pattern. The value cannot change after
 * construction.
 */
package com.example.citymanage.app.event;

/**
 * 选择的时间，通过TAG_time_tag发出
 */
public class TimeEvent {
    private String time;//yyyy-MM-dd HH:mm:ss

    public TimeEvent(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
}
