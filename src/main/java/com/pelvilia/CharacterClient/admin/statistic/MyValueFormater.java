package com.pelvilia.CharacterClient.admin.statistic;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Names the bars of the specialty chart: bar i (x = i) is labelled values[i].
 */
public class MyValueFormater implements IAxisValueFormatter {

    private final String[] mValues;

    public MyValueFormater(String[] values) {
        this.mValues = values;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = (int) value;
        // The axis may ask for positions beyond the last bar; those get no label.
        return index >= 0 && index < mValues.length ? mValues[index] : "";
    }
}
