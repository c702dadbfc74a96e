/*
 * Stand-in for AMap search SDK 9.7.1's AMapException (the served search asks AMap's web service,
 * out of reach here; see PoiSearch).
 */
package com.amap.api.services.core;

public class AMapException extends Exception {

    public AMapException(String message) {
        super(message);
    }
}
