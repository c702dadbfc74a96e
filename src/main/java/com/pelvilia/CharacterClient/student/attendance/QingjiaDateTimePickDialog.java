/*
 * Shows an AlertDialog with a date picker and a 24-hour time picker, keeping the chosen moment as
 * "yyyy-MM-dd HH:mm" in dateTime and in the dialog title. dateTimePicKDialog inflates the layout,
 * seeds the pickers through init, shows the dialog, then calls onDateChanged once so dateTime
 * holds a value before the user changes anything. Date and time callbacks both go to
 * onDateChanged, which reads both pickers. On confirm the value goes to the given TextView, then
 * to the optional listener, then to dataMap and the InputEntity. spliteString is a separate static
 * string helper.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.InputEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

public class QingjiaDateTimePickDialog implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {
    private DatePicker datePicker;
    private TimePicker timePicker;
    private AlertDialog ad;
    private Activity activity;
    /**
     * Latest formatted pick; null until the dialog has been shown.
     */
    private String dateTime;
    private String initDateTime;
    /**
     * Parses initDateTime and formats the picked value, so a preset value must use this same
     * pattern.
     */
    private SimpleDateFormat sdf;
    /**
     * Written only on confirm and only when inputEntity is non-null.
     */
    private Map<String, Object> dataMap;
    private InputEntity inputEntity;
    /**
     * Optional; null skips the notification.
     */
    private SureTimeListener sureTime;

    public void setSureTime(SureTimeListener sureTime) {
        this.sureTime = sureTime;
    }

    public interface SureTimeListener{
        void sureTime();
    }

    public QingjiaDateTimePickDialog(Activity activity, String initDateTime, Map<String, Object> dataMap, InputEntity inputEntity) {
        this.activity = activity;
        this.initDateTime = initDateTime;
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        this.dataMap = dataMap;
        this.inputEntity = inputEntity;
    }

    /**
     * A non-empty initDateTime is parsed, and if parsing fails the calendar stays at the current
     * time. An empty one uses the current time and stores a text form of it in initDateTime, which
     * becomes the first dialog title.
     */
    public void init(DatePicker datePicker, TimePicker timePicker) {
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(initDateTime)) {
            calendar = this.getCalendarByInintData(initDateTime);
        } else {
            initDateTime = calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH) + "-" + calendar.get(Calendar.DAY_OF_MONTH) + "-" + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
        }

        // Also registers this object as the date listener.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), this);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
    }


    /**
     * Returns the dialog already shown; inputDate receives the text on confirm or the placeholder
     * on cancel.
     */
    public AlertDialog dateTimePicKDialog(final TextView inputDate) {
        ScrollView dateTimeLayout = (ScrollView) activity.getLayoutInflater().inflate(R.layout.common_datetime, null);
        datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
        timePicker = (TimePicker) dateTimeLayout.findViewById(R.id.timepicker);
        init(datePicker, timePicker);
        timePicker.setIs24HourView(true);
        timePicker.setOnTimeChangedListener(this);
        // The title starts as initDateTime and is replaced by onDateChanged right after show.
        ad = new AlertDialog.Builder(activity).setTitle(initDateTime).setView(dateTimeLayout)//
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The listener runs after the TextView text is set but before dataMap and
                        // inputEntity get the new value.
                        inputDate.setTextColor(activity.getResources().getColor(R.color.txt_color_3));
                        inputDate.setText(dateTime);
                        if (sureTime!=null){
                            sureTime.sureTime();
                        }
                        if (inputEntity!=null) {
                            // Keyed by the entity's input id, so a later pick for the same input
                            // replaces the earlier one.
                            dataMap.put(inputEntity.getInputId(), dateTime);
                            inputEntity.setValue(dateTime);
                        }


                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Cancel puts back the placeholder text and color even if a value was
                        // confirmed earlier.
                        inputDate.setTextColor(activity.getResources().getColor(R.color.detail_title_text_color));
                        inputDate.setText("请选择");
                    }
                }).show();

        // This must come after show(), because onDateChanged sets the title on ad, which is
        // assigned only from show's return.
        onDateChanged(null, 0, 0, 0);
        return ad;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // Time changes go through the same handler, so one method rebuilds dateTime.
        onDateChanged(null, 0, 0, 0);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // 获得日历实例
        Calendar calendar = Calendar.getInstance();
        // The arguments are ignored and both pickers are read, which is why callers can pass null
        // and zeros. Example: month index 0, hour 9 and minute 5 format as "-01-" and "09:05".
        // Seconds from getInstance are dropped by the format.
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), timePicker.getCurrentHour(), timePicker.getCurrentMinute());

        dateTime = sdf.format(calendar.getTime());
        ad.setTitle(dateTime);
    }


    /**
     * If parsing fails, the stack trace is printed and the current time is returned.
     */
    private Calendar getCalendarByInintData(String initDateTime) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());

        try {
            calendar.setTime(sdf.parse(initDateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return calendar;
    }

    /**
     * Cuts srcStr at the first ("index") or last occurrence of pattern.
     *
     * @param srcStr           string to cut
     * @param pattern          string to look for
     * @param indexOrLast      "index" uses the first occurrence, anything else the last one
     * @param frontOrBack      "front" returns the part before the occurrence, anything else the part after its first character
     * @return the cut part, or "" if pattern is not found
     */
    public static String spliteString(String srcStr, String pattern, String indexOrLast, String frontOrBack) {
        String result = "";
        int loc = -1;
        // A null indexOrLast or frontOrBack throws here or at the front check. Example with
        // "a-b-c" and "-": "index" with "front" finds loc 1 and returns "a", and "last" with
        // "back" finds loc 3 and returns substring(4), "c".
        if (indexOrLast.equalsIgnoreCase("index")) {
            loc = srcStr.indexOf(pattern);
        } else {
            loc = srcStr.lastIndexOf(pattern);
        }
        if (frontOrBack.equalsIgnoreCase("front")) {
            if (loc != -1)
                result = srcStr.substring(0, loc);
        } else {
            if (loc != -1)
                result = srcStr.substring(loc + 1, srcStr.length());
        }
        return result;
    }
}
