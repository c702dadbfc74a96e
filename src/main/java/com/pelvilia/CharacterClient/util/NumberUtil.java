/*
 * Parses strings into int or float without throwing. It returns 0, or a default the caller gives,
 * when the string is null, empty or not a valid number.
 */
package com.pelvilia.CharacterClient.util;

import android.text.TextUtils;

/**
 * 数字处理工具类
 */

public class NumberUtil {
    public static int getInt(String strNum) {
        if(TextUtils.isEmpty(strNum)) {
            return 0;
        }

        int num = 0;
        try {
            // Any parse failure, such as "12a" or an out-of-range value like "3000000000", leaves
            // num at 0.
            num = Integer.parseInt(strNum);
        }catch (Exception ignored){}
        return num;
    }
    public static int getInt(String strNum, int defaultValue) {
        if(TextUtils.isEmpty(strNum)) {
            return defaultValue;
        }

        int num = defaultValue;
        try {
            num = Integer.parseInt(strNum);
        }catch (Exception ignored){}
        return num;
    }
    public static float getFloat(String strNum) {
        if(TextUtils.isEmpty(strNum)) {
            return 0f;
        }

        float num = 0f;
        try {
            num = Float.parseFloat(strNum);
        }catch (Exception ignored){}
        return num;
    }
    /**
     * defaultValue is an int widened to float, so getFloat("x", 5) returns 5.0f, while
     * getFloat("2.5", 5) returns 2.5f.
     */
    public static float getFloat(String strNum, int defaultValue) {
        if(TextUtils.isEmpty(strNum)) {
            return defaultValue;
        }

        float num = defaultValue;
        try {
            num = Float.parseFloat(strNum);
        }catch (Exception ignored){}
        return num;
    }
}
