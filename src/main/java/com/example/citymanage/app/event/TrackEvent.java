/*
 * Carries one fixed flag: true asks for track recording to start, false for it to stop.
 */
package com.example.citymanage.app.event;

/**
 * 开启或关闭轨迹记录，通过TAG_track_tag发出
 */
public class TrackEvent {
    private boolean open;

    public TrackEvent(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }
}
