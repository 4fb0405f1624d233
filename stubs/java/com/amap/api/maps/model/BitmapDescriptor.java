/*
 * Stand-in for the AMap map SDK's BitmapDescriptor: a marker's image. The stand-in map draws
 * nothing, so it carries nothing.
 */
package com.amap.api.maps.model;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
