/*
 * Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting, not served here): the chart's
 * description; the stand-in chart draws none, so only its switch is kept.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
