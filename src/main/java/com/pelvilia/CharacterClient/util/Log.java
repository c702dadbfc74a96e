/*
 * Thin wrappers that pass tag and message unchanged to android.util.Log's debug and error calls.
 */
package com.pelvilia.CharacterClient.util;

/**
 * 日志：同名转交 android.util.Log
 */
public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
