/*
 * Stand-in for AMap 3D map SDK 8.0.0 (the served jar draws with native code, and its
 * MapsInitializer lacks the privacy calls the callers make): the privacy consent, which nothing
 * here needs.
 */
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
