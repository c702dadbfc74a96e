/*
 * Stand-in for AMap 3D map SDK 8.0.0's UiSettings (see MapView): the map draws no controls.
 */
package com.amap.api.maps;

public class UiSettings {

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
