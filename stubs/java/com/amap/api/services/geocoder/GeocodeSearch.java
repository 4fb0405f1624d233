/*
 * Stand-in for the AMap search SDK's GeocodeSearch (there is no map service to ask). Reverse
 * geocoding answers from the query's own coordinates: the formatted address is
 * "lat°N, lng°E" (6 decimals) and one road of that name at the queried point. The listener gets
 * it on the main thread with code 1000 (success).
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.Collections;
import java.util.Locale;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint point = query.point;
        String text = String.format(Locale.US, "%.6f°N, %.6f°E", point.getLatitude(), point.getLongitude());
        RegeocodeRoad road = new RegeocodeRoad();
        road.name = text;
        road.setLatLngPoint(new LatLonPoint(point.getLatitude(), point.getLongitude()));
        RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(text, Collections.singletonList(road)));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, 1000);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
