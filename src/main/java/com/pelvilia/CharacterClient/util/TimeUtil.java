/*
 * Wraps a wheel-style date/time picker from the pickerview library so that a TextView's text seeds
 * the picker and the chosen Date goes back to a caller's onDateSelectListener. pickTime and
 * pickTimeTwo parse the view's text with the given SimpleDateFormat and fall back to the current
 * time when the text is empty or cannot be parsed. Each then builds a picker with a year range
 * derived from now. The pickYear and pickYearMonth helpers only fix which wheels show and whether
 * the picker is a dialog. pickHourMinute instead splits hour and minute with a regex. Every build
 * overwrites the shared pvTime field.
 */
package com.pelvilia.CharacterClient.util;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.pelvilia.CharacterClient.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtil {

    /**
     * Handlers in this class forward the library's callback view and selected Date here, and only
     * when a listener was supplied.
     */
    public interface onDateSelectListener {
        void onTimeSelect(View v, Date date);
    }

    /**
     * Returns true only when time1 parses to a strictly earlier instant than time2 under df. For
     * example, with pattern HH:mm, "10:00" and "10:30" give true, while equal or reversed times
     * give false.
     */
    public static boolean isTimeCorrect(String time1, String time2, SimpleDateFormat df) {
        boolean result = false;
        try {


            // If either string fails to parse, the caught ParseException leaves result false, so
            // bad input reads as "not earlier".
            if (df.parse(time1).getTime() < df.parse(time2).getTime()) {
                result = true;
            }
        } catch (ParseException e) {
        }

        return result;
    }

    /**
     * Holds the most recently built picker; every pick call replaces it, so only the last one is
     * kept.
     */
    private MyTimePickerView pvTime;

    /**
     * 解析失败或文本为空时，默认当前时间
     */
    public void pickTime(final Context context, View showTimeView, final SimpleDateFormat dateFormat, boolean isDialog,
                          boolean year, boolean month, boolean day, boolean hour, boolean min, boolean sec, final onDateSelectListener listener) {
        // A null showTimeView leaves time empty and the picker opens at now; a non-null view must
        // be a TextView or the cast throws.
        String time = "";
        if (showTimeView != null) {
            time = ((TextView) showTimeView).getText().toString().trim();
        }
        Calendar calendar;
        if (TextUtils.isEmpty(time)) {
            calendar = Calendar.getInstance();
        } else {
            try {
                // A ParseException here is swallowed, and the picker then opens at the current
                // time instead of failing.
                Date date = dateFormat.parse(time);
                calendar = Calendar.getInstance();
                calendar.setTime(date);
            } catch (ParseException e) {
                calendar = Calendar.getInstance();
            }
        }

        //年范围：当前年前100年到后20年
        Calendar startDate = Calendar.getInstance();
        // Both bounds keep now's month, day and time and shift only the year, so for current year
        // Y the wheels span Y-100 to Y+20.
        startDate.set(Calendar.YEAR,startDate.get(Calendar.YEAR)-100);
        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.YEAR,endDate.get(Calendar.YEAR)+ 20);

        //时间选择器
        pvTime = (MyTimePickerView) new MyTimeBuilder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (listener != null){
                    listener.onTimeSelect(v,date);
                }
            }
        })
                .setType(new boolean[]{year, month, day, hour, min, sec})//年月日时分秒 的显示与否，不设置则默认全部显示
                .setLabel("年","月","日","时","分","秒")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(calendar)
                .setRangDate(startDate,endDate)
                .setBackgroundId(0x00FFFFFF)//设置外部遮罩颜色
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setDividerColor(0xffefefef)
                .setDecorView(null)
                .isDialog(isDialog)
                .build();
        pvTime.show(showTimeView);
    }

    /**
     * The overloads below differ only in the wheel flags and dialog mode they fix; this one shows
     * year, month and day inline, with isDialog false.
     */
    public void pickYearMonthDay(Context context,View showTimeView, final SimpleDateFormat dateFormat, final onDateSelectListener listener) {
        pickTime(context,showTimeView,dateFormat,false,true,true,true,false,false,false,listener);
    }

    /**
     * Shows only the year and month wheels, inline.
     */
    public void pickYearMonth(Context context, View showTimeView, final SimpleDateFormat dateFormat, final onDateSelectListener listener){
        pickTime(context,showTimeView,dateFormat,false,true,true,false,false,false,false,listener);
    }

    /**
     * Passes a null listener, so selections reach no callback.
     */
    public void pickYearMonthDay(Context context, View showTimeView, final SimpleDateFormat dateFormat, boolean isDialog) {
        pickTime(context,showTimeView,dateFormat,isDialog,true,true,true,false,false,false,null);
    }

    public void pickYearMonthDay(Context context, View showTimeView, final SimpleDateFormat dateFormat, boolean isDialog, final onDateSelectListener listener) {
        pickTime(context,showTimeView,dateFormat,isDialog,true,true,true,false,false,false,listener);
    }

    /**
     * Delegates with a null listener, so the selection is not reported.
     */
    public void pickHourMinute(Context context, View showTimeView, final SimpleDateFormat dateFormat, String split, boolean isDialog) {
        pickHourMinute(context,showTimeView,dateFormat,split,isDialog,null);
    }

    /**
     * @param split 时与分之间的分隔符（正则）
     */
    public void pickHourMinute(final Context context, View showTimeView, final SimpleDateFormat dateFormat, String split, boolean isDialog,final onDateSelectListener listener) {
        // Unlike pickTime, showTimeView is read directly here, so it must be a non-null TextView.
        String time = ((TextView) showTimeView).getText().toString().trim();
        Calendar calendar;
        if (TextUtils.isEmpty(time)) {
            calendar = Calendar.getInstance();
        } else {
            try {
                calendar = Calendar.getInstance();
                // For example, split ":" turns "09:45" into ["09","45"], which sets hour 9 and
                // minute 45 on today's date. A missing part, a non-number or a bad regex throws,
                // and the catch resets to now.
                String[] times = time.split(split);
                calendar.set(Calendar.HOUR_OF_DAY,Integer.parseInt(times[0]));
                calendar.set(Calendar.MINUTE,Integer.parseInt(times[1]));
            } catch (Exception e) {
                calendar = Calendar.getInstance();
            }
        }

        //年范围：当前年前后各1年
        Calendar startDate = Calendar.getInstance();
        // Only the hour and minute wheels show, so this one-year margin on each side just has to
        // contain today.
        startDate.set(Calendar.YEAR,startDate.get(Calendar.YEAR)-1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.YEAR,endDate.get(Calendar.YEAR)+ 1);

        //时间选择器
        pvTime = (MyTimePickerView) new MyTimeBuilder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (listener != null){
                    listener.onTimeSelect(v,date);
                }
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})//年月日时分秒 的显示与否，不设置则默认全部显示
                .setLabel("年","月","日","时","分","秒")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(calendar)
                .setRangDate(startDate,endDate)
                .setBackgroundId(0x00FFFFFF)//设置外部遮罩颜色
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setDividerColor(0xffefefef)
                .setDecorView(null)
                .isDialog(isDialog)
                .build();
        pvTime.show(showTimeView);
    }

    /**
     * Shows the year wheel only, inline.
     */
    public void pickYear(Context context, View showTimeView, final SimpleDateFormat dateFormat, final onDateSelectListener listener) {
        pickTime(context,showTimeView,dateFormat,false,true,false,false,false,false,false,listener);
    }

    /**
     * Shows the year wheel only, as a dialog.
     */
    public void pickYearFordialog(Context context, View showTimeView, final SimpleDateFormat dateFormat, final onDateSelectListener listener) {
        pickTime(context,showTimeView,dateFormat,true,true,false,false,false,false,false,listener);
    }

    /**
     * Shows the year wheel only, as a dialog, but goes through pickTimeTwo, which uses the
     * narrower year range and writes the result back to the view.
     */
    public void pickYearFordialogTwo(Context context, View showTimeView, final SimpleDateFormat dateFormat, final onDateSelectListener listener) {
        pickTimeTwo(context,showTimeView,dateFormat,true,true,false,false,false,false,false,listener);
    }

    /**
     * 选中后将格式化的时间写回 showTimeView
     */
    public void pickTimeTwo(final Context context, View showTimeView, final SimpleDateFormat dateFormat, boolean isDialog,
                         boolean year, boolean month, boolean day, boolean hour, boolean min, boolean sec, final onDateSelectListener listener) {
        String time = "";
        if (showTimeView != null) {
            time = ((TextView) showTimeView).getText().toString().trim();
        }
        Calendar calendar;
        if (TextUtils.isEmpty(time)) {
            calendar = Calendar.getInstance();
        } else {
            try {
                Date date = dateFormat.parse(time);
                calendar = Calendar.getInstance();
                calendar.setTime(date);
            } catch (ParseException e) {
                calendar = Calendar.getInstance();
            }
        }

        //年范围：前5年到当前年
        Calendar startDate = Calendar.getInstance();
        // The +0 leaves the end bound at the current moment, so the range runs from Y-5 up to
        // today and no future date can be picked.
        startDate.set(Calendar.YEAR,startDate.get(Calendar.YEAR)-5);
        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.YEAR,endDate.get(Calendar.YEAR)+ 0);

        //时间选择器
        pvTime = (MyTimePickerView) new MyTimeBuilder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The date is formatted before the listener runs and written to v after it, so the
                // view ends up showing the formatted selection; v must be a TextView.
                String time = dateFormat.format(date);
                if (listener != null){
                    listener.onTimeSelect(v,date);
                }
                ((TextView)v).setText(time);
            }
        })
                .setType(new boolean[]{year, month, day, hour, min, sec})//年月日时分秒 的显示与否，不设置则默认全部显示
                .setLabel("年","月","日","时","分","秒")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(calendar)
                .setRangDate(startDate,endDate)
                .setBackgroundId(0x00FFFFFF)//设置外部遮罩颜色
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setDividerColor(ContextCompat.getColor(context,R.color.list_bg))
                .setDecorView(null)
                .isDialog(isDialog)
                .build();
        pvTime.show(showTimeView);
    }

    /**
     * Builds Y-M-D from fields read in GMT+8 rather than the device zone, with no zero padding.
     * MONTH is zero-based, hence the +1, so month index 2 and day 5 give "Y-3-5".
     */
    public String getCurrentYearMonthDay(){
        Calendar calendar = Calendar.getInstance();
        TimeZone timeZone = TimeZone.getTimeZone("GMT+8:00");
        calendar.setTimeZone(timeZone);

        String time = String.valueOf(calendar.get(Calendar.YEAR))+"-"+String.valueOf(calendar.get(Calendar.MONTH)+1)+"-"
                + String.valueOf(calendar.get(Calendar.DATE));
        return time;
    }


}
