/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: modem communication modes.
 */
package com.velviro.gnss.sdk;

public enum CHC_MODEM_COMMUNICATION_MODE {
    CHC_MODEM_COMMUNICATION_MODE_GPRS,
    CHC_MODEM_COMMUNICATION_MODE_CSD;

    public final int swigValue() {
        return ordinal();
    }

    public static CHC_MODEM_COMMUNICATION_MODE swigToEnum(int swigValue) {
        return values()[swigValue];
    }
}
