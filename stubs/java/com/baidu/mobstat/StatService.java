/*
 * Stand-in for Baidu Mobile Statistics (com.baidu.mobstat, not served here): analytics that
 * report to Baidu's servers, which cannot be reached here, so every call does nothing.
 */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void start(Context context) {
    }

    public static void setDebugOn(boolean debugOn) {
    }

    public static void setOn(Context context, int flags) {
    }
}
