/*
 * Image view that sizes itself to a fixed width-to-height ratio taken from the ratio XML
 * attribute. During measurement, the side the parent fixes exactly drives the other side, with
 * padding kept out of the ratio. When both sides or neither side is exact, or the ratio is 0, the
 * parent's specs pass through unchanged.
 */
package com.pelvilia.CharacterClient.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.pelvilia.CharacterClient.R;

/**
 * wh比例的imageview
 */
public class SmartImageView extends AppCompatImageView {

    private float ratio; // 宽高比   width/height

    public SmartImageView(Context context) {
        this(context, null);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SmartImageView);
        // Falls back to 1, a square, when the layout sets no ratio.
        ratio = array.getFloat(R.styleable.SmartImageView_ratio, 1f);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Padding is removed so the ratio applies to the content area only; it is added back when
        // the new spec is built.
        int w = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int h = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();


        // 宽固定高变化
        if ((widthMode == MeasureSpec.EXACTLY)
                && (heightMode != MeasureSpec.EXACTLY)
                && ratio != 0) {
            // Example: exact width 300 with 10px padding on each side and ratio 1.5 gives w=280,
            // then (int)(186.67+0.5)=187, plus 20 padding, so the height is exactly 207; the +0.5
            // rounds to the nearest pixel.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (w / ratio + 0.5f) + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        } else if ((widthMode != MeasureSpec.EXACTLY)
                && (heightMode == MeasureSpec.EXACTLY)
                && ratio != 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (h * ratio + 0.5f) + getPaddingLeft() + getPaddingRight(), MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
