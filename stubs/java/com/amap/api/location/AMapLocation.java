/*
 * Stand-in for the AMap location SDK's AMapLocation: a fix from AMapLocationClient. The stand-in
 * always has a fix, so its error code is always 0 (success).
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    AMapLocation(double latitude, double longitude) {
        super("lbs");
        setLatitude(latitude);
        setLongitude(longitude);
        setTime(System.currentTimeMillis());
    }

    public int getErrorCode() {
        return 0;
    }
}
