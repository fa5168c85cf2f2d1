/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: expiry date of the receiver licence.
 */
package com.velviro.gnss.sdk;

public class CHC_ExpireDate {
    private long year;
    private long month;
    private long day;
    private boolean expire;

    public CHC_ExpireDate() {
    }

    /** A struct the SDK handed out by pointer (see CHC_ReceiverJNI): a copy of it. */
    protected CHC_ExpireDate(long cPtr, boolean cMemoryOwn) {
        CHC_ExpireDate src = (CHC_ExpireDate) CHC_ReceiverJNI.get(cPtr);
        year = src.year;
        month = src.month;
        day = src.day;
        expire = src.expire;
    }

    protected static long getCPtr(CHC_ExpireDate obj) {
        return CHC_ReceiverJNI.put(obj);
    }

    public long getYear() {
        return year;
    }

    public void setYear(long value) {
        year = value;
    }

    public long getMonth() {
        return month;
    }

    public void setMonth(long value) {
        month = value;
    }

    public long getDay() {
        return day;
    }

    public void setDay(long value) {
        day = value;
    }

    public boolean getExpire() {
        return expire;
    }

    public void setExpire(boolean value) {
        expire = value;
    }

    public void delete() {
    }
}
