package com.pelvilia.CharacterClient.student.attendance;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 比较事件大小帮助类
 *
 */

public class DateCompare {
    /**
     * \比较事件大小
     *
     * @param beginTime1 开始时间1
     * @param beginTime2 开始时间2
     * @return true :开始时间1 小于 开始时间2
     */
    public static boolean compareDateHHmm(String beginTime1 , String beginTime2){
        // Both strings must match yyyy-MM-dd HH:mm. A new formatter per call avoids sharing
        // SimpleDateFormat between threads. On a parse failure the result is true, the same as
        // "earlier".
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date b1 = df.parse(beginTime1);
            Date b2 = df.parse(beginTime2);
            return compareDateByGetTime(b1, b2);
        } catch (ParseException e) {
            e.printStackTrace();
            return true;
        }
    }
    /**
     * \比较事件(yyyy-MM-dd 格式)大小
     *
     * @param beginTime1 开始时间1
     * @param beginTime2 开始时间2
     * @return true :时间1 小于时间2
     */
    public static boolean compareDateDD(String beginTime1 , String beginTime2){
        // true only when day 1 is strictly before day 2; equal days give false. Unparseable input
        // gives true.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date b1 = df.parse(beginTime1);
            Date b2 = df.parse(beginTime2);
            if( b1.getTime() < b2.getTime()){
                return true;
            } else  if( b1.getTime() > b2.getTime()){
                return false;
            } else {
                return false;
            }

        } catch (ParseException e) {
            Log.e("lmx","compareDateDD error");
            e.printStackTrace();
            return true;
        }
    }
    /**
     * \比较事件(yyyy-MM-dd 格式)大小
     *
     * @param beginTime1 开始时间1
     * @param beginTime2 开始时间2
     * @return true :时间1 小于或等于时间2
     */
    public static boolean compareDateDD2(String beginTime1 , String beginTime2){
        // true when day 1 is on or before day 2, so equal days give true. A parse failure also
        // gives true.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date b1 = df.parse(beginTime1);
            Date b2 = df.parse(beginTime2);
            if( b1.getTime() < b2.getTime()){
                return true;
            } else  {
                return b1.getTime() <= b2.getTime();
            }

        } catch (ParseException e) {
            Log.e("lmx","compareDateDD2 error");
            e.printStackTrace();
            return true;
        }
    }

    /**
     * \比较事件(yyyy-MM-dd 格式)大小
     *
     * @param beginTime1 开始时间1
     * @param beginTime2 开始时间2
     * @return true :时间1 大于时间2
     */
    public static boolean compareDateDD3(String beginTime1 , String beginTime2){
        // true only when day 1 is strictly after day 2; equal days give false. A parse failure
        // still returns true.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date b1 = df.parse(beginTime1);
            Date b2 = df.parse(beginTime2);
            if( b1.getTime() < b2.getTime()){
                return false;
            } else  {
                return b1.getTime() > b2.getTime();
            }

        } catch (ParseException e) {
            Log.e("lmx","compareDateDD2 error");
            e.printStackTrace();
            return true;
        }
    }

    /**
     * \比较事件大小
     *
     * @param beginTime1 开始时间1
     * @param beginTime2 开始时间2
     * @return true :开始时间1 小于 开始时间2
     */
    public static boolean compareDate(Date beginTime1 , Date beginTime2){
        // Strictly before; equal instants give false. A null argument throws NullPointerException.
        if(beginTime1.before(beginTime2)){
            return true;
        } else  if(beginTime1.after(beginTime2)){
            return false;
        } else {
            return false;
        }
    }

    /**
     * \比较事件大小，使用getTime
     *
     * @param beginTime1 开始时间1
     * @param beginTime2 开始时间2
     * @return true :开始时间1 小于 开始时间2
     */
    public static boolean compareDateByGetTime(Date beginTime1 , Date beginTime2){
        // Compares epoch milliseconds; equal values give false.
        if( beginTime1.getTime() < beginTime2.getTime()){
            return true;
        } else  if( beginTime1.getTime() > beginTime2.getTime()){
            return false;
        } else {
            return false;
        }
    }
}
