/*
 * Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting, not served here): a plain view
 * that draws its BarData as horizontal bars, one row per entry from the top, with the x-axis
 * formatter's label at the left, the bars measured from the left axis' minimum, and each value
 * beside (or inside) its bar while there are fewer entries than the max visible value count.
 * Without data it shows the no-data text. No zoom, no animation, no shadows, legend or
 * description: those settings are taken and not used.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class HorizontalBarChart extends View {
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData mData;
    private String mNoDataText = "No chart data available.";
    private boolean mDrawValueAboveBar = true;
    private int mMaxVisibleValueCount = 100;

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    /** null until setData. */
    public BarData getData() {
        return mData;
    }

    /** The data computes its own bounds, so a redraw is all that is left. */
    public void notifyDataSetChanged() {
        // MPAndroidChart's notifyDataSetChanged recomputes the chart's axes and offsets and leaves
        // the redraw to a later invalidate(); this stub only redraws, so a changed BarData keeps
        // its old maximum until its own notifyDataChanged is called.
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleValueCount = count;
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setFitBars(boolean enabled) {
    }

    public void animateY(int durationMillis) {
    }

    /**
     * Unlike MPAndroidChart, neither y-axis draws labels or a line here: the left axis only gives
     * the value where the bars start, and the right axis is never read.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft() + 4 * density;
        float top = getPaddingTop() + 4 * density;
        float right = getWidth() - getPaddingRight() - 4 * density;
        float bottom = getHeight() - getPaddingBottom() - 4 * density;
        int rows = 0;
        if (mData != null) {
            for (int s = 0; s < mData.getDataSetCount(); s++) {
                rows += mData.getDataSetByIndex(s).getEntryCount();
            }
        }
        mPaint.setColor(Color.DKGRAY);
        if (rows == 0) {
            mPaint.setTextSize(14 * density);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        mPaint.setTextSize(mData.getValueTextSize() * density);
        IAxisValueFormatter labels = mXAxis.getValueFormatter();
        IValueFormatter values = mData.getValueFormatter();
        boolean drawValues = rows < mMaxVisibleValueCount;
        float labelWidth = 0;
        float valueWidth = 0;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                if (mXAxis.isEnabled()) {
                    labelWidth = Math.max(labelWidth, mPaint.measureText(label(labels, entry)));
                }
                if (drawValues && mDrawValueAboveBar) {
                    valueWidth = Math.max(valueWidth, mPaint.measureText(value(values, entry, s)));
                }
            }
        }
        float axis = left + Math.min(labelWidth, (right - left) / 3) + (labelWidth > 0 ? 4 * density : 0);
        float plot = right - axis - valueWidth - (valueWidth > 0 ? 4 * density : 0);
        float base = mAxisLeft.getAxisMinimum();
        float range = mData.getYMax() > base ? mData.getYMax() - base : 1;
        float rowHeight = (bottom - top) / rows;
        float textMiddle = (mPaint.ascent() + mPaint.descent()) / 2;
        int row = 0;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++, row++) {
                BarEntry entry = set.getEntryForIndex(i);
                // Rows follow entry order across the data sets, not x. MPAndroidChart places each
                // bar at its x, so x values 0 and 5 would leave a gap between their bars, while
                // here they sit in adjacent rows.
                float middle = top + rowHeight * (row + 0.5f);
                if (mXAxis.isDrawGridLinesEnabled()) {
                    mPaint.setColor(Color.LTGRAY);
                    canvas.drawLine(axis, middle, right, middle, mPaint);
                }
                // The base is 0 unless setAxisMinimum was called, where MPAndroidChart derives the
                // minimum from the data. An entry whose y is below the base gets a zero-length bar
                // here.
                float end = axis + plot * Math.max(0, entry.getY() - base) / range;
                mPaint.setColor(Color.rgb(0x42, 0x85, 0xF4));
                canvas.drawRect(axis, middle - rowHeight * 0.35f, end, middle + rowHeight * 0.35f, mPaint);
                mPaint.setColor(Color.DKGRAY);
                if (mXAxis.isEnabled()) {
                    mPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(label(labels, entry), axis - 4 * density, middle - textMiddle, mPaint);
                }
                if (drawValues) {
                    mPaint.setTextAlign(mDrawValueAboveBar ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    mPaint.setColor(mDrawValueAboveBar ? Color.DKGRAY : Color.WHITE);
                    canvas.drawText(value(values, entry, s), end + (mDrawValueAboveBar ? 4 : -4) * density,
                            middle - textMiddle, mPaint);
                }
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(Color.DKGRAY);
            canvas.drawLine(axis, top, axis, bottom, mPaint);
        }
    }

    private String label(IAxisValueFormatter formatter, BarEntry entry) {
        return formatter == null ? String.valueOf(entry.getX()) : formatter.getFormattedValue(entry.getX(), mXAxis);
    }

    private String value(IValueFormatter formatter, BarEntry entry, int dataSetIndex) {
        return formatter == null ? String.valueOf(entry.getY())
                : formatter.getFormattedValue(entry.getY(), entry, dataSetIndex, mViewPortHandler);
    }
}
