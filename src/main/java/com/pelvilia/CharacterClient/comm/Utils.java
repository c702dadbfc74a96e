package com.pelvilia.CharacterClient.comm;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.util.CommProgressDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Static helpers of the older clients: dialogs, strings, dates ("yyyy-MM-dd") and input checks.
 */
public class Utils {

    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * A progress dialog showing msg, for AQuery's progress(): AQuery shows it while the request
     * runs and dismisses it when the answer has come.
     */
    public static Dialog createDialog(Context context, String msg, int style) {
        Dialog dialog = new Dialog(context, style);
        dialog.setContentView(R.layout.dialog_common_pregress);
        ((TextView) dialog.findViewById(R.id.tv_msg)).setText(msg);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * The current version's progress dialog showing msg; the caller shows and dismisses it.
     */
    public static CommProgressDialog createMyDialog(Context context, String msg) {
        return new CommProgressDialog(context, msg);
    }

    /**
     * A question with 确定 and 取消; a null listener just closes the dialog. The caller shows it.
     */
    public static AlertDialog.Builder createAlertDialog(Context context, String title, String msg,
                                                        DialogInterface.OnClickListener okListener,
                                                        DialogInterface.OnClickListener cancelListener) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton("确定", okListener)
                .setNegativeButton("取消", cancelListener);
    }

    public static boolean isEmptyStr(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Joins the items with separator; an empty list gives "".
     */
    public static String listToString(List<String> list, String separator) {
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * Splits str at separator into a list the caller may change; an empty or null str gives an
     * empty list.
     */
    public static List<String> stringToList(String str, String separator) {
        if (isEmptyStr(str)) {
            return new ArrayList<String>();
        }
        return new ArrayList<String>(Arrays.asList(str.split(Pattern.quote(separator))));
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * First day of the calendar's month as "yyyy-MM-dd"; the calendar itself is not changed.
     */
    public static String getFirstDayOfMonth(Calendar calendar) {
        Calendar c = (Calendar) calendar.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        return dateToStr(c.getTime());
    }

    /**
     * Last day of the calendar's month as "yyyy-MM-dd"; the calendar itself is not changed.
     */
    public static String getLastDayOfMonth(Calendar calendar) {
        Calendar c = (Calendar) calendar.clone();
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return dateToStr(c.getTime());
    }

    /**
     * Parses "yyyy-MM-dd"; null when str is not such a date.
     */
    public static Calendar stringToCalendar(String str) {
        try {
            return dateToCalendar(new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).parse(str));
        } catch (ParseException e) {
            return null;
        }
    }

    public static Calendar dateToCalendar(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }

    public static String dateToStr(Date date) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(date);
    }

    public static boolean checkEmail(String email) {
        return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /**
     * An 11-digit mainland mobile number (1, then 3 to 9, then nine digits).
     */
    public static boolean checkPhoneNo(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * A 15-digit identity card number, or an 18-digit one whose last character (a digit or X) is
     * the check code of the first 17 digits.
     */
    public static boolean checkIdentifycard(String id) {
        if (id == null) {
            return false;
        }
        if (id.matches("\\d{15}")) {
            return true;
        }
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }
}
