/*
 * Converts dp to whole pixels; adding 0.5 before truncating rounds, so 5 dp at density 1.5 gives
 * 7.5 + 0.5 = 8 px.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.content.Context;

/**
 * dp 与像素的换算。
 */
public class DensityUtil {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
