/*
 * Carries one int state set in the constructor; the class has no getter.
 */
package com.example.citymanage.app.event;

/**
 * 任务拍下第一张照片
 */
public class TrackCheckEvent {
    private int state;

    public TrackCheckEvent(int state) {
        this.state = state;
    }
}
