/*
 * Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting, not served here): turns an axis
 * value (for the category axis: the bar's x) into its label.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
