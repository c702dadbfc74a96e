/*
 * Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting, not served here): the category
 * axis; in the horizontal chart its labels stand at the left of the bars.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /** Labels are always drawn at the left, where BOTTOM puts them in a horizontal chart. */
    public void setPosition(XAxisPosition position) {
    }

    public enum XAxisPosition {
        BOTTOM
    }
}
