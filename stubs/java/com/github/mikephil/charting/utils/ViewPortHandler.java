/*
 * Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting, not served here): handed to
 * value formatters; the stand-in chart has no zoom or viewport, so it holds nothing.
 */
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
