/*
 * Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting, not served here): a set of bars
 * as the chart reads it.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {
    int getEntryCount();

    BarEntry getEntryForIndex(int index);
}
