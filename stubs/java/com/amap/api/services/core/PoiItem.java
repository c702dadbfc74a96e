/*
 * Stand-in for AMap search SDK 9.7.1's PoiItem (see PoiSearch): a point of interest and its
 * address line.
 */
package com.amap.api.services.core;

public class PoiItem {

    private final String snippet;

    public PoiItem(String snippet) {
        this.snippet = snippet;
    }

    public String getSnippet() {
        return snippet;
    }
}
