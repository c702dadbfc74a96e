/*
 * Builds RecyclerView item decorations from RecycleViewDivider that differ only in height and
 * color. The dashed one subclasses it in place, turns its paint into a dashed stroke, and
 * overrides drawLine to stroke one line through the middle of the area it is given.
 */
package com.pelvilia.CharacterClient.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.widget.RecycleViewDivider;

/**
 * 列表分割线：细线、粗条、虚线，均画在每一项下方
 */
public class DividerUtil {

    //1px 细线
    public static RecyclerView.ItemDecoration getThinDivider(Context context) {
        return getThinDivider(context, R.color.divider_thin);
    }

    /**
     * @param colorRes color resource id of the line
     */
    public static RecyclerView.ItemDecoration getThinDivider(Context context, int colorRes) {
        // The height here is 1 raw pixel, unlike the dp-based heights below, so it stays one pixel
        // on every screen density.
        return new RecycleViewDivider(context, LinearLayout.HORIZONTAL, 1, ContextCompat.getColor(context, colorRes));
    }

    //10dp 灰色间隔
    public static RecyclerView.ItemDecoration getThickDivider(Context context) {
        return new RecycleViewDivider(context, LinearLayout.HORIZONTAL, UiUtils.dp2px(10),
                ContextCompat.getColor(context, R.color.divider_thick));
    }

    //1dp 虚线
    public static RecyclerView.ItemDecoration getDashDivider(Context context) {
        return new RecycleViewDivider(context, LinearLayout.HORIZONTAL, UiUtils.dp2px(1),
                ContextCompat.getColor(context, R.color.divider_thin)) {
            {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(UiUtils.dp2px(1));
                // Dashes are 4dp long with 3dp gaps, starting with a dash because the phase is 0.
                paint.setPathEffect(new DashPathEffect(new float[]{UiUtils.dp2px(4), UiUtils.dp2px(3)}, 0));
            }

            @Override
            protected void drawLine(Canvas c, int left, int top, int right, int bottom) {
                // With top 100 and bottom 103, y is 101.5, and a 3-pixel stroke then covers 100 to
                // 103, filling the divider's height.
                float y = (top + bottom) / 2f;
                c.drawLine(left, y, right, y, paint);
            }
        };
    }
}
