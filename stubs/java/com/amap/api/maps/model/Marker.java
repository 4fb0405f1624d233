package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK's Marker: a marker on the map (AMap.addMarker makes it) with its
 * position, image, visibility and a caller's object attached to it.
 */
public class Marker {
    private final LatLng position;
    private BitmapDescriptor icon;
    private boolean visible = true;
    private Object object;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
        icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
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
