package com.cyroto.gnssserver.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间类
 */
public class UtilTime {
    /**
     * 日期格式化，格式为 yyyy-MM-dd HH:mm
     */
    public static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());


    /**
     * 格式化时间
     */
    public static String format(Date date) {
        // The shared pattern has no seconds field, so a time of 09:30:59 is printed as 09:30.
        return UtilTime.simpleDateFormat.format(date);
    }

    /**
     * 格式化时间
     */
    public static String format(long time) {
        // time is in milliseconds since the epoch and is formatted in the default time zone.
        return UtilTime.simpleDateFormat.format(new Date(time));
    }

    /**
     * 由年月日时分生成日期
     *
     * @param year       年
     * @param monthOfYear 月
     * @param dayOfMonth 日
     * @param hourOfDay  时
     * @param minute     分
     * @return 返回日期
     */
    public static Date getDate(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute) {
        Calendar cal = Calendar.getInstance();
        // monthOfYear is 0-based, as Calendar and getDateString take it, so 2 gives March.
        // Seconds and milliseconds keep the current time's values, because this set call
        // leaves them untouched.
        cal.set(year, monthOfYear, dayOfMonth, hourOfDay, minute);
        return cal.getTime();
    }

    /**
     * 由yyyy-MM-dd HH:mm格式的日期字符串生成日期
     *
     * @param date yyyy-MM-dd HH:mm格式的日期字符串
     * @return 返回日期
     */
    public static Date getDate(String date) {
        return getCalendar(date).getTime();
    }

    /**
     * 由yyyy-MM-dd HH:mm格式的日期字符串生成日期
     *
     * @param date yyyy-MM-dd HH:mm格式的日期字符串
     * @return 返回日期
     */
    public static Calendar getCalendar(String date) {
        // Null, empty or unparseable text yields the current time instead of null or an exception.
        Calendar calendar = Calendar.getInstance();
        if (date != null && !date.isEmpty()) {
            Date dateParsing;
            try {
                dateParsing = simpleDateFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
                return calendar;
            }
            calendar.setTime(dateParsing);
        }
        return calendar;
    }


    /**
     * 更新时间并生成yyyy-MM-dd HH:mm格式的日期字符串
     *
     * @param year       年
     * @param monthOfYear 月
     * @param dayOfMonth 日
     * @param hourOfDay  时
     * @param minute     分
     * @return yyyy-MM-dd HH:mm格式的日期字符串
     */
    public static String getDateString(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute) {
        Calendar cal = Calendar.getInstance();
        // monthOfYear is passed to Calendar unshifted, so here it is 0-based: 2 gives March.
        cal.set(year, monthOfYear, dayOfMonth, hourOfDay, minute);
        return simpleDateFormat.format(cal.getTime());
    }
}
