/*
 * Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting, not served here): one bar: x is
 * its category, y its length.
 */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
