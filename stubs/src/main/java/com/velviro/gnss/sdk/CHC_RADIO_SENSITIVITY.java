/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: radio sensitivity.
 */
package com.velviro.gnss.sdk;

public enum CHC_RADIO_SENSITIVITY {
    CHC_RADIO_SENSITIVITY_NONE,
    CHC_RADIO_SENSITIVITY_HIGH,
    CHC_RADIO_SENSITIVITY_MIDDLE,
    CHC_RADIO_SENSITIVITY_LOW;

    public final int swigValue() {
        return ordinal();
    }

    public static CHC_RADIO_SENSITIVITY swigToEnum(int swigValue) {
        return values()[swigValue];
    }
}
