/*
 * Stand-in for the AMap map SDK's AMap, the map of a MapView (a plain stand-in: it draws nothing).
 * It keeps the camera (centre and zoom) and its markers in a list. A tap on the MapView goes to
 * the OnMarkerClickListener with the visible marker nearest to it, if one lies within the tap
 * radius, placing markers by the Web Mercator projection (256-pixel tiles) around the camera.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final List<Marker> markers = new ArrayList<>();
    private LatLng target;
    private float zoom;
    private OnMarkerClickListener onMarkerClickListener;

    AMap() {
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    void tap(float x, float y, int width, int height, float radius) {
        if (onMarkerClickListener == null || target == null) {
            return;
        }
        double[] centre = project(target);
        Marker nearest = null;
        double best = radius;
        for (Marker marker : markers) {
            if (!marker.isVisible() || marker.getPosition() == null) {
                continue;
            }
            double[] p = project(marker.getPosition());
            double d = Math.hypot(p[0] - centre[0] + width / 2f - x, p[1] - centre[1] + height / 2f - y);
            if (d <= best) {
                best = d;
                nearest = marker;
            }
        }
        if (nearest != null) {
            onMarkerClickListener.onMarkerClick(nearest);
        }
    }

    private double[] project(LatLng p) {
        double size = 256 * Math.pow(2, zoom);
        double sin = Math.sin(Math.toRadians(p.latitude));
        return new double[]{(p.longitude + 180) / 360 * size, (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
