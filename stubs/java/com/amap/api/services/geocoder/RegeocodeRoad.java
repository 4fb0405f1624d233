/*
 * Stand-in for the AMap search SDK's RegeocodeRoad: a road near the searched point (the app
 * stores it as JSON with Gson).
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeRoad {
    private String id;
    String name;
    private LatLonPoint latLngPoint;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public LatLonPoint getLatLngPoint() {
        return latLngPoint;
    }

    public void setLatLngPoint(LatLonPoint latLngPoint) {
        this.latLngPoint = latLngPoint;
    }
}
