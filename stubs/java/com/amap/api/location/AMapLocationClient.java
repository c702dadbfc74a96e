/*
 * Stand-in for AMap location SDK 6.5.1's AMapLocationClient (its fix needs a device): each
 * startLocation reports one fix, on the main thread, at the position that the system property
 * "location" gives as "lat,lng" (default 39.9042,116.4074). Only one-shot fixes, as the callers ask.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            String[] latLng = System.getProperty("location", "39.9042,116.4074").split(",");
            AMapLocation location = new AMapLocation(Double.parseDouble(latLng[0].trim()),
                    Double.parseDouble(latLng[1].trim()));
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        handler.removeCallbacks(fix);
        handler.post(fix);
    }

    public void stopLocation() {
        handler.removeCallbacks(fix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
