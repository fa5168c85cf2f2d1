/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: radio call sign.
 */
package com.velviro.gnss.sdk;

public class CHC_RadioCallSign {
    private boolean enable;
    private int interval;
    private String message;

    public CHC_RadioCallSign() {
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean value) {
        enable = value;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int value) {
        interval = value;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        message = value;
    }

    public void delete() {
    }
}
