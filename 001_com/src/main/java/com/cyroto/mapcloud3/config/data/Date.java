/*
 * Holds a calendar day with a zero-based month, built either from three numbers checked for range
 * or by parsing a field value with the field's date format. convertToDate turns it back into a
 * java.util.Date at the start of that day in the default time zone.
 */
package com.cyroto.mapcloud3.config.data;

import com.cyroto.mapcloud3.config.exceptions.DateValueErrorException;
import com.cyroto.mapcloud3.utils.DateFormatUtils;

import java.util.Calendar;

/**
 * A calendar day as a date picker gives it (month 0 to 11).
 */
public class Date {
    private final int year;
    private final int month;
    private final int day;

    public Date(int year, int month, int day) throws DateValueErrorException {
        // Only the bounds every month shares are checked here; the month's own length is not
        // looked at.
        if (month < 0 || month > 11 || day < 1 || day > 31) {
            throw new DateValueErrorException();
        }
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * The day of a field value written in the field's date format.
     */
    public Date(String format, String value) throws DateValueErrorException {
        // A null value skips parsing, and both it and a null parse result end in
        // DateValueErrorException.
        java.util.Date parsed = value == null ? null : DateFormatUtils.parseDate(format, value);
        if (parsed == null) {
            throw new DateValueErrorException();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(parsed);
        year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which matches the 0 to 11 range the first constructor
        // accepts.
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public java.util.Date convertToDate() {
        Calendar c = Calendar.getInstance();
        // clear() zeroes hour, minute, second and millisecond, so the result is midnight of the
        // day and does not carry the current time.
        c.clear();
        c.set(year, month, day);
        return c.getTime();
    }
}
