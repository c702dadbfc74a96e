/*
 * Turns a chart axis value into the label stored at that index of the array given to the
 * constructor.
 */
package com.pelvilia.AdminClient.activity;

import android.util.Log;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class MyValueFormater implements IAxisValueFormatter {
    private static final String TAG = "MyXFormatter";
    public MyValueFormater(String[] values) {
        this.mValues = values;

    }
    private String[] mValues;


    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        Log.d(TAG, "----->getFormattedValue: " + value);
        // The cast truncates, so 2.7 reads mValues[2]; a value outside the array's range throws.
        String mValue = mValues[(int) value];
        return mValue;
    }

}
