/*
 * Stand-in for the AMap location SDK's AMapLocationClient (there is no device to locate). The
 * position is a setting: the JVM system properties amap.lat and amap.lng (degrees), by default
 * 30.274085, 120.155070, read at each fix. startLocation delivers a fix (error code 0) to the
 * listener on the main thread at once and then once per option interval until stopLocation;
 * getLastKnownLocation gives that position at any time; onDestroy stops it and drops the listener.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            AMapLocation location = getLastKnownLocation();
            handler.postDelayed(this, option.interval);
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public AMapLocation getLastKnownLocation() {
        return new AMapLocation(Double.parseDouble(System.getProperty("amap.lat", "30.274085")),
                Double.parseDouble(System.getProperty("amap.lng", "120.155070")));
    }

    public void startLocation() {
        handler.removeCallbacks(fix);
        handler.post(fix);
    }

    public void stopLocation() {
        handler.removeCallbacks(fix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
