package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK's BitmapDescriptor: a marker's image, here the drawable resource
 * it comes from (the stand-in map draws nothing).
 */
public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
