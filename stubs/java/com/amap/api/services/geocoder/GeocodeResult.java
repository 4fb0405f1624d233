/*
 * Stand-in for the AMap search SDK's GeocodeResult (address to coordinates). The app makes no
 * such search, so nothing creates one; it exists for OnGeocodeSearchListener's signature.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
