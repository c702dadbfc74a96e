package com.pelvilia.CharacterClient.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * 环形进度：circleprogress 的 DonutProgress，可直接设小数进度
 */
public class DonutProgress extends com.github.lzyzsd.circleprogress.DonutProgress {

    public DonutProgress(Context context) {
        super(context);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The ring shows whole units: the fraction is dropped, so 99.6 shows as 99, not as complete.
     */
    public void setProgress(float progress) {
        setProgress((int) progress);
    }

    private String days;

    /**
     * Shows the day count itself in the ring, between the prefix and suffix texts, in place of the
     * progress (which wraps past the maximum).
     */
    public void setDays(String days) {
        this.days = days;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (days == null) {
            super.onDraw(canvas);
            return;
        }
        textPaint.setColor(Color.TRANSPARENT);
        super.onDraw(canvas);
        textPaint.setColor(getTextColor());
        String text = getPrefixText() + days + getSuffixText();
        float y = (getHeight() - (textPaint.descent() + textPaint.ascent())) / 2;
        canvas.drawText(text, (getWidth() - textPaint.measureText(text)) / 2, y, textPaint);
    }
}
