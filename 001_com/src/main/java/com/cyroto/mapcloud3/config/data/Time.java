/*
 * Holds a time of day to the second, built either from three numbers checked for range or by
 * parsing a field value with the field's date format, of which only the time part is kept.
 */
package com.cyroto.mapcloud3.config.data;

import com.cyroto.mapcloud3.config.exceptions.TimeValueErrorException;
import com.cyroto.mapcloud3.utils.DateFormatUtils;

import java.util.Calendar;

/**
 * A time of day with seconds.
 */
public class Time {
    private final int hours;
    private final int minutes;
    private final int second;

    public Time(int hours, int minutes, int second) throws TimeValueErrorException {
        // Hours run 0 to 23 and minutes and seconds 0 to 59; anything else, such as 24:00:00 or
        // 12:60:00, throws.
        if (hours < 0 || hours > 23 || minutes < 0 || minutes > 59 || second < 0 || second > 59) {
            throw new TimeValueErrorException();
        }
        this.hours = hours;
        this.minutes = minutes;
        this.second = second;
    }

    /**
     * The time of a field value written in the field's date format.
     */
    public Time(String format, String value) throws TimeValueErrorException {
        // A null value skips parsing, and both it and a null parse result end in
        // TimeValueErrorException.
        java.util.Date parsed = value == null ? null : DateFormatUtils.parseDate(format, value);
        if (parsed == null) {
            throw new TimeValueErrorException();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(parsed);
        // HOUR_OF_DAY reads the 24-hour clock, so 3 pm parsed from a 12-hour format is stored as
        // 15.
        hours = c.get(Calendar.HOUR_OF_DAY);
        minutes = c.get(Calendar.MINUTE);
        second = c.get(Calendar.SECOND);
    }

    public int getHours() {
        return hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getSecond() {
        return second;
    }
}
