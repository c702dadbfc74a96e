/*
 * A time picker that holds optional minimum and maximum dates, exposes its content container so
 * MyTimeBuilder can restyle it, and offers a range check. When neither bound is set, clicks go to
 * the library's default handling. Otherwise the view tagged "submit" calls returnData, and any
 * other clicked view dismisses the picker.
 */
package com.pelvilia.CharacterClient.util;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

public class MyTimePickerView extends TimePickerView {
    private Date maxDate;
    private Date minDate;

    public Date getMaxDate() {
        return maxDate;
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
    }

    public Date getMinDate() {
        return minDate;
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate;
    }

    public MyTimePickerView(MyTimeBuilder builder) {
        super(builder);
    }

    public View getContainer() {
        return contentContainer;
    }

    @Override
    public void onClick(View v) {

        if (this.maxDate == null && this.minDate == null) {
            super.onClick(v);
            return;
        }
        // Clicked views are expected to carry a String tag; only "submit" confirms, and anything
        // else closes the picker.
        String tag = (String) v.getTag();
        if (tag.equals("submit")) {
            returnData();
        } else {

            dismiss();
        }
    }


    /**
     * Both bounds are inclusive, and each one is skipped when null; with only minDate set, a date
     * equal to minDate passes.
     */
    public boolean isDateCorrect(Date date) {
        long time = date.getTime();
        boolean isCorrect = true;

        if (this.maxDate != null) {
            isCorrect = this.maxDate.getTime() >= time;
        }
        if (this.minDate != null) {
            isCorrect = isCorrect && this.minDate.getTime() <= time;
        }


        return isCorrect;
    }
}
