/*
 * Stand-in for AMap 3D map SDK 8.0.0's AMap (see MapView): a map that draws nothing, so it has no
 * camera and no my-location layer, and never calls the location source.
 */
package com.amap.api.maps;

public class AMap {

    private final UiSettings uiSettings = new UiSettings();

    AMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void moveCamera(CameraUpdate update) {
    }
}
