/*
 * Stand-in for AMap search SDK 9.7.1's LatLonPoint (see PoiSearch): a search centre, which the
 * stand-in search, knowing no POIs, does not keep.
 */
package com.amap.api.services.core;

public class LatLonPoint {

    public LatLonPoint(double latitude, double longitude) {
    }
}
