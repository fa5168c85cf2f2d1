/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: power status.
 */
package com.velviro.gnss.sdk;

public enum CHC_POWER_STATUS {
    CHC_POWER_STATUS_OFF,
    CHC_POWER_STATUS_ON;

    public final int swigValue() {
        return ordinal();
    }

    public static CHC_POWER_STATUS swigToEnum(int swigValue) {
        return values()[swigValue];
    }
}
