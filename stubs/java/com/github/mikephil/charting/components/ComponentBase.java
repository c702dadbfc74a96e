/*
 * Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting, not served here): base of the
 * chart's parts that can be switched off.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
