package com.cyroto.mapcloud3.config.data;

import java.util.Calendar;

/**
 * A day and a time of day; without a day the time is taken on today.
 */
public class DateTime {
    private final Date date;
    private final Time time;

    public DateTime(Date date, Time time) {
        this.date = date;
        this.time = time;
    }

    public java.util.Date convertToDate() {
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date.convertToDate());
        }
        c.set(Calendar.HOUR_OF_DAY, time.getHours());
        c.set(Calendar.MINUTE, time.getMinutes());
        c.set(Calendar.SECOND, time.getSecond());
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }
}
