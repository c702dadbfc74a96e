/*
 * Stand-in for AMap location SDK 6.5.1's AMapLocationListener (see AMapLocationClient).
 */
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
