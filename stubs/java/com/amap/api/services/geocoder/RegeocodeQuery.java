/*
 * Stand-in for the AMap search SDK's RegeocodeQuery: the point to name. The search radius and
 * coordinate type concern the real service only.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }
}
