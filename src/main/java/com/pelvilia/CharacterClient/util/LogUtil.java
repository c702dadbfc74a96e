/*
 * Gates Android logging behind an on/off flag and a minimum level, and writes every message under
 * the fixed tag "jsxy" with the caller's tag folded into the message text. Each method prints only
 * when isShow is true and currentState is at or below that method's own level, so raising
 * currentState silences the lower levels.
 */
package com.pelvilia.CharacterClient.util;

import android.util.Log;

/**
 *  xLog日志打印封装
 * */
public class LogUtil {

    private static boolean isShow = true;
    /**
     * 设置日志输出的标签
     */
    public static final String JSXY = "jsxy";



    /**
     * Levels run from 0 (debug) to 4 (error); with currentState at STATE_D, all five methods
     * print.
     */
    public static final int STATE_D = 0;
    public static final int STATE_V = 1;
    public static final int STATE_I = 2;
    public static final int STATE_W = 3;
    public static final int STATE_E = 4;
    private static int currentState = STATE_D;

    static {
        isShow = true;
        currentState = STATE_D;
    }

    public static void d(String tag, String msg) {
        // For example, d("Login", "ok") logs "------Login---------ok" under the tag "jsxy".
        if (isShow && currentState <= STATE_D)
            Log.d(JSXY,"------"+tag+"---------"+msg);
    }



    public static void v(String tag, String msg) {
        if (isShow && currentState <= STATE_V)
            Log.v(JSXY,"------"+tag+"---------"+msg);
    }


    public static void i(String tag, String msg) {
        if (isShow && currentState <= STATE_I)
            Log.i(JSXY,"------"+tag+"---------"+msg);
    }


    public static void w(String tag, String msg) {
        if (isShow && currentState <= STATE_W)
            Log.w(JSXY,"------"+tag+"---------"+msg);
    }


    public static void e(String tag, String msg) {
        if (isShow && currentState <= STATE_E)
            Log.e(JSXY,"------"+tag+"---------"+msg);
    }


}
