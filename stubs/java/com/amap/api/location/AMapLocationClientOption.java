/*
 * Stand-in for the AMap location SDK's AMapLocationClientOption. Only the interval between fixes
 * matters to the stand-in; mode, mock and timeout settings concern a real device and network.
 */
package com.amap.api.location;

public class AMapLocationClientOption {
    long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationClientOption setMockEnable(boolean enable) {
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long timeout) {
        return this;
    }

    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
