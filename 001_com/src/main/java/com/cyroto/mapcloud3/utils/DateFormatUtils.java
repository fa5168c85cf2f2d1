/*
 * Holds shared date and time patterns with matching regexes and builds SimpleDateFormat instances
 * from them to format the current or a given Date, parse text back, or guess a pattern from a
 * string. Each formatter is created per call with the default locale and time zone, and a pattern
 * outside the accepted set falls back to date.
 */
package com.cyroto.mapcloud3.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateFormatUtils {

    /**
     * These fields are public and not final, so reassigning one changes what every method below
     * accepts and produces.
     */
    public static String date = "yyyy/MM/dd";
    public static String time = "HH:mm:ss";
    public static String dateTime = "yyyy/MM/dd HH:mm:ss";
    public static String simpleDate = "yyyyMMddHHmmss";

    /**
     * Each regex checks only digit counts and separators, so 2015/13/45 still matches regexDate.
     */
    public static String regexDate = "[0-9]{4}/[0-9]{2}/[0-9]{2}";
    public static String regexTime = "[0-9]{2}:[0-9]{2}:[0-9]{2}";
    public static String regexDateTime = "[0-9]{4}/[0-9]{2}/[0-9]{2}\\s[0-9]{2}:[0-9]{2}:[0-9]{2}";

    /**
     * Tries date, then time, then date-time, each against the whole string, and returns null when
     * none fits; e.g. "12:00:00" yields time.
     */
    public static String getFormat(String sDate) {
        if (checkDate(sDate)) {
            return date;
        } else if (checkTime(sDate))
            return time;
        else if (checkDateTime(sDate))
            return dateTime;
        return null;
    }

    public static boolean checkDateTime(String sDate) {
        Pattern dtP = Pattern.compile(regexDateTime);
        Matcher dtM = dtP.matcher(sDate);
        return dtM.matches();
    }

    public static boolean checkTime(String sDate) {
        Pattern tP = Pattern.compile(regexTime);
        Matcher tM = tP.matcher(sDate);
        return tM.matches();
    }

    public static boolean checkDate(String sDate) {
        Pattern dP = Pattern.compile(regexDate);
        Matcher mP = dP.matcher(sDate);
        return mP.matches();
    }

    /**
     * Compares case-insensitively against the three patterns; anything else, including simpleDate,
     * gets the date sample.
     */
    public static String getSample(String value) {
        String sample = "2015/01/01";
        if (value.equalsIgnoreCase(date)) {
            sample = "2015/01/01";
        } else if (value.equalsIgnoreCase(time)) {
            sample = "12:00:00";
        } else if (value.equalsIgnoreCase(dateTime)) {
            sample = "2015/01/01 12:00:00";
        }
        return sample;
    }

    /**
     * Unknown patterns fall back to date, so makeDate("dd.MM") returns today as yyyy/MM/dd.
     */
    public static String makeDate(String dateFormat) {
        SimpleDateFormat dateTimeFormat = null;
        if (dateFormat.equalsIgnoreCase(date) || dateFormat.equalsIgnoreCase(time) || dateFormat.equalsIgnoreCase(dateTime) || dateFormat.equalsIgnoreCase(simpleDate)) {
            dateTimeFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());
        } else {
            dateTimeFormat = new SimpleDateFormat(date, Locale.getDefault());
        }
        dateTimeFormat.setTimeZone(TimeZone.getDefault());
        return dateTimeFormat.format(new Date());
    }

    public static String makeDate() {
        return makeDate(simpleDate);
    }

    /**
     * Unlike makeDate(String), this overload does not accept simpleDate, which falls back to date.
     */
    public static String makeDate(String dateFormat, Date d) {
        SimpleDateFormat dateTimeFormat = null;
        if (dateFormat.equalsIgnoreCase(date) || dateFormat.equalsIgnoreCase(time) || dateFormat.equalsIgnoreCase(dateTime))
            dateTimeFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());
        else
            dateTimeFormat = new SimpleDateFormat(date, Locale.getDefault());
        dateTimeFormat.setTimeZone(TimeZone.getDefault());
        return dateTimeFormat.format(d);
    }

    /**
     * Returns null rather than throwing when the text does not parse, so callers must check the
     * result.
     */
    public static Date parseDate(String dateFormat, String parseDate) {
        SimpleDateFormat dateTimeFormat = null;
        if (dateFormat.equalsIgnoreCase(date) || dateFormat.equalsIgnoreCase(time) || dateFormat.equalsIgnoreCase(dateTime))
            dateTimeFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());
        else
            dateTimeFormat = new SimpleDateFormat(date, Locale.getDefault());
        dateTimeFormat.setTimeZone(TimeZone.getDefault());
        // This local hides the static date pattern field for the rest of the method.
        Date date = null;
        try {
            date = dateTimeFormat.parse(parseDate);
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * Returns a pattern, not a formatted date; makeDate would not accept it and would fall back to
     * date.
     */
    public static String getProjectNameDate() {
        return "yyyy-MM-dd-HH-mm-ss";
    }
}
