/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: date and time.
 */
package com.velviro.gnss.sdk;

/**
 * Holds a date and time in six int fields, each zero until set; delete() does nothing here.
 */
public class CHC_Time {
    private int year;
    private int month;
    private int day;
    private int hour;
    private int min;
    private int sec;

    public CHC_Time() {
    }

    public int getYear() {
        return year;
    }

    public void setYear(int value) {
        year = value;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int value) {
        month = value;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int value) {
        day = value;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int value) {
        hour = value;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int value) {
        min = value;
    }

    public int getSec() {
        return sec;
    }

    public void setSec(int value) {
        sec = value;
    }

    public void delete() {
    }
}
