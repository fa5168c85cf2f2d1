/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: modem band modes.
 */
package com.velviro.gnss.sdk;

public enum CHC_MODEM_BAND_MODE {
    CHC_MODEM_BAND_MODE_AUTO,
    CHC_MODEM_BAND_MODE_2G,
    CHC_MODEM_BAND_MODE_3G,
    CHC_MODEM_BAND_MODE_4G;

    public final int swigValue() {
        return ordinal();
    }

    public static CHC_MODEM_BAND_MODE swigToEnum(int swigValue) {
        return values()[swigValue];
    }
}
