/*
 * Stand-in for AMap 3D map SDK 8.0.0's CameraUpdate (see MapView): a camera move, which the map
 * that draws nothing ignores.
 */
package com.amap.api.maps;

public final class CameraUpdate {

    CameraUpdate() {
    }
}
