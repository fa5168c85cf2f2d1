/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: CSD settings.
 */
package com.velviro.gnss.sdk;

public class CHC_CSDInfo {
    private String phoneNumber;
    private boolean baseMode;

    public CHC_CSDInfo() {
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String value) {
        phoneNumber = value;
    }

    public boolean getBaseMode() {
        return baseMode;
    }

    public void setBaseMode(boolean value) {
        baseMode = value;
    }

    public void delete() {
    }
}
