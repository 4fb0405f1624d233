/*
 * Stand-in for the AMap map SDK's Marker: a marker on the map (AMap.addMarker makes it) with its
 * position, visibility and a caller's object attached to it; its image is not kept, as the
 * stand-in map draws nothing.
 */
package com.amap.api.maps.model;

public class Marker {
    private final LatLng position;
    private boolean visible = true;
    private Object object;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
