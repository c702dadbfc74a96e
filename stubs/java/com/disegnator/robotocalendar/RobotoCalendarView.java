/*
 * Stand-in for RobotoCalendar (com.disegnator.robotocalendar, not served here): a month view built
 * in code: the month between previous/next buttons, the weekday names, and a 7-column grid of the
 * days. The buttons move the month and tell the listener; they take the app's ids leftButton and
 * rightButton when the app declares them, so a caller may find them by id. A tapped day goes to
 * the listener at midnight. Marks: BLUE_CIRCLE (filled blue), current day (red, bold), selected
 * day (ring).
 */
package com.disegnator.robotocalendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RobotoCalendarView extends LinearLayout {
    public static final int BLUE_CIRCLE = 1;

    private final TextView mMonthTitle;
    private final LinearLayout mGrid;
    private final int mFirstDayOfWeek;
    private Calendar mMonth;
    private TextView[] mDays;
    /** Mark style per day of month (index 0 unused). */
    private int[] mStyles;
    private int mCurrentDay;
    private int mSelectedDay;
    private RobotoCalendarListener mListener;

    public RobotoCalendarView(Context context) {
        this(context, null);
    }

    public RobotoCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.addView(arrow("leftButton", "<", -1));
        mMonthTitle = new TextView(context);
        mMonthTitle.setGravity(Gravity.CENTER);
        mMonthTitle.setTextSize(18);
        header.addView(mMonthTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(arrow("rightButton", ">", 1));
        addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        Calendar weekday = Calendar.getInstance(Locale.getDefault());
        mFirstDayOfWeek = weekday.getFirstDayOfWeek();
        weekday.set(Calendar.DAY_OF_WEEK, mFirstDayOfWeek);
        SimpleDateFormat name = new SimpleDateFormat("EEE", Locale.getDefault());
        LinearLayout names = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            cell(names).setText(name.format(weekday.getTime()));
            weekday.add(Calendar.DAY_OF_MONTH, 1);
        }
        addView(names, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mGrid = new LinearLayout(context);
        mGrid.setOrientation(VERTICAL);
        addView(mGrid, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        initializeCalendar(Calendar.getInstance(Locale.getDefault()));
    }

    /**
     * Unlike the library, whose arrow buttons come from its own inflated layout, this stub builds
     * them in code and gives them the app's leftButton and rightButton ids only when the app
     * declares them, else a generated id.
     */
    private Button arrow(String idName, String text, final int months) {
        Button button = new Button(getContext());
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        button.setId(id != 0 ? id : generateViewId());
        button.setText(text);
        button.setOnClickListener(v -> {
            mMonth.add(Calendar.MONTH, months);
            initializeCalendar(mMonth);
            if (mListener != null) {
                if (months < 0) {
                    mListener.onLeftButtonClick();
                } else {
                    mListener.onRightButtonClick();
                }
            }
        });
        return button;
    }

    /** A grid cell of one seventh of the width holding a round day label. */
    private TextView cell(LinearLayout row) {
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        FrameLayout frame = new FrameLayout(getContext());
        row.addView(frame, new LayoutParams(0, size, 1f));
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        frame.addView(text, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        return text;
    }

    public void setRobotoCalendarListener(RobotoCalendarListener listener) {
        mListener = listener;
    }

    /** Shows the month of calendar, without marks. */
    public void initializeCalendar(Calendar calendar) {
        mMonth = (Calendar) calendar.clone();
        mMonth.set(Calendar.DAY_OF_MONTH, 1);
        mMonth.set(Calendar.HOUR_OF_DAY, 0);
        mMonth.set(Calendar.MINUTE, 0);
        mMonth.set(Calendar.SECOND, 0);
        mMonth.set(Calendar.MILLISECOND, 0);
        mMonthTitle.setText(DateFormat.format(
                DateFormat.getBestDateTimePattern(Locale.getDefault(), "yyyyMMMM"), mMonth));
        int days = mMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        mDays = new TextView[days];
        mStyles = new int[days + 1];
        mCurrentDay = 0;
        mSelectedDay = 0;
        mGrid.removeAllViews();
        int lead = (mMonth.get(Calendar.DAY_OF_WEEK) - mFirstDayOfWeek + 7) % 7;
        LinearLayout row = null;
        for (int i = 0; i < (lead + days + 6) / 7 * 7; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                mGrid.addView(row, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            TextView text = cell(row);
            final int day = i - lead + 1;
            if (day >= 1 && day <= days) {
                text.setText(String.valueOf(day));
                text.setOnClickListener(v -> {
                    if (mListener != null) {
                        Calendar date = (Calendar) mMonth.clone();
                        date.set(Calendar.DAY_OF_MONTH, day);
                        mListener.onDateSelected(date.getTime());
                    }
                });
                mDays[day - 1] = text;
                render(day);
            }
        }
    }

    public void markDayWithStyle(int style, Date date) {
        int day = dayOf(date);
        if (day > 0) {
            mStyles[day] = style;
            render(day);
        }
    }

    public void markDayAsCurrentDay(Date date) {
        int day = dayOf(date);
        if (day > 0) {
            int old = mCurrentDay;
            mCurrentDay = day;
            render(old);
            render(day);
        }
    }

    public void markDayAsSelectedDay(Date date) {
        int day = dayOf(date);
        if (day > 0) {
            int old = mSelectedDay;
            mSelectedDay = day;
            render(old);
            render(day);
        }
    }

    /** The day of month of date when it lies in the shown month, else 0. */
    private int dayOf(Date date) {
        Calendar c = (Calendar) mMonth.clone();
        c.setTime(date);
        return c.get(Calendar.YEAR) == mMonth.get(Calendar.YEAR) && c.get(Calendar.MONTH) == mMonth.get(Calendar.MONTH)
                ? c.get(Calendar.DAY_OF_MONTH) : 0;
    }

    private void render(int day) {
        if (day == 0) {
            return;
        }
        TextView text = mDays[day - 1];
        boolean blue = mStyles[day] == BLUE_CIRCLE;
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(blue ? Color.rgb(0x21, 0x96, 0xF3) : Color.TRANSPARENT);
        if (day == mSelectedDay) {
            background.setStroke((int) (2 * getResources().getDisplayMetrics().density), Color.DKGRAY);
        }
        text.setBackground(background);
        text.setTextColor(blue ? Color.WHITE : day == mCurrentDay ? Color.RED : Color.BLACK);
        text.setTypeface(null, day == mCurrentDay ? Typeface.BOLD : Typeface.NORMAL);
    }

    public interface RobotoCalendarListener {
        void onDateSelected(Date date);

        void onRightButtonClick();

        void onLeftButtonClick();
    }
}
