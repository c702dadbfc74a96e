/*
 * Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting, not served here): one value y at
 * position x.
 */
package com.github.mikephil.charting.data;

public class Entry {
    private final float mX;
    private final float mY;

    public Entry(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }
}
