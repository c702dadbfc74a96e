/*
 * Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting, not served here): the chart's
 * data sets, the largest value among them (recomputed by notifyDataChanged) and how values are
 * written.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData {
    private final List<IBarDataSet> mDataSets;
    private float mYMax;
    private float mValueTextSize = 10f;
    private IValueFormatter mValueFormatter;

    public BarData(List<IBarDataSet> dataSets) {
        mDataSets = dataSets;
        notifyDataChanged();
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public IBarDataSet getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    public void notifyDataChanged() {
        mYMax = -Float.MAX_VALUE;
        for (IBarDataSet set : mDataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                mYMax = Math.max(mYMax, set.getEntryForIndex(i).getY());
            }
        }
    }

    /** -Float.MAX_VALUE when there is no entry. */
    public float getYMax() {
        return mYMax;
    }

    /** In dp. */
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** null: values are written as they are. */
    public IValueFormatter getValueFormatter() {
        return mValueFormatter;
    }
}
