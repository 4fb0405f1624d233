/*
 * Stand-in for the AMap map SDK's MarkerOptions: where a new marker goes (its image is
 * not kept, as the stand-in map draws nothing).
 */
package com.amap.api.maps.model;

public class MarkerOptions {
    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
