/*
 * Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting, not served here): the value
 * axis; the bars start at its minimum.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
