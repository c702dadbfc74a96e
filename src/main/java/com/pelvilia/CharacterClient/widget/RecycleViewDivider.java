/*
 * An ItemDecoration that draws a solid line after each visible item of a RecyclerView.
 * getItemOffsets reserves dividerHeight px below or to the right of every item, and onDraw paints
 * a rectangle into that gap. Both methods use the same orientation test, so each line lands in the
 * space reserved for it.
 */
package com.pelvilia.CharacterClient.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

/**
 * RecyclerView分割线：给定方向、粗细（px）和颜色
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Only LinearLayout.HORIZONTAL is tested for; any other value gets vertical lines.
     */
    private final int orientation;
    private final int dividerHeight;
    /**
     * Protected, as is drawLine, so a subclass can change the paint or how each line is drawn.
     */
    protected final Paint paint;

    /**
     * @param orientation   LinearLayout.HORIZONTAL (0): a horizontal line under each item of a
     *                      vertical list; LinearLayout.VERTICAL (1): a vertical line right of each
     *                      item of a horizontal list
     * @param dividerHeight line thickness in px
     * @param dividerColor  color value (not a resource id)
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayout.HORIZONTAL) {
            // The gap is added below every item, the last one included.
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are walked, so lines are drawn for on-screen items only.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayout.HORIZONTAL) {
                // The line starts below the child's bottom margin, where the offset gap begins.
                // E.g. bottom 200, margin 8, height 2: y from 208 to 210, across the parent minus
                // its left and right padding.
                int top = child.getBottom() + params.bottomMargin;
                drawLine(c, parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerHeight);
            } else {
                int left = child.getRight() + params.rightMargin;
                // The vertical line runs the parent's height minus its top and bottom padding.
                drawLine(c, left, parent.getPaddingTop(), left + dividerHeight, parent.getHeight() - parent.getPaddingBottom());
            }
        }
    }

    /**
     * Every line goes through here as one filled rectangle with the shared paint.
     */
    protected void drawLine(Canvas c, int left, int top, int right, int bottom) {
        c.drawRect(left, top, right, bottom, paint);
    }
}
