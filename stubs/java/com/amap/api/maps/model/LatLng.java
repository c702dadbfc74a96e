/*
 * Stand-in for AMap 3D map SDK 8.0.0's LatLng (see MapView): a camera target, which the map that
 * draws nothing does not keep.
 */
package com.amap.api.maps.model;

public final class LatLng {

    public LatLng(double latitude, double longitude) {
    }
}
