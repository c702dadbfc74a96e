/*
 * Stand-in for the Tencent X5 SDK (tbssdk 44286)'s QbSdk: the X5 core is a download that cannot be
 * had here, so initialisation reports, on the main thread, that the system WebView is used
 * (onViewInitFinished(false)), and no core is ever downloaded or installed.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QbSdk {

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }

    /** Nothing is downloaded or installed here, so the listener is never called. */
    public static void setTbsListener(TbsListener listener) {
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5);
    }
}
