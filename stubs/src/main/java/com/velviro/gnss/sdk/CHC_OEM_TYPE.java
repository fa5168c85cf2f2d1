/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: GNSS board makers.
 */
package com.velviro.gnss.sdk;

public enum CHC_OEM_TYPE {
    CHC_OEM_TYPE_AUTO,
    CHC_OEM_TYPE_TRIMBLE,
    CHC_OEM_TYPE_NOVATEL,
    CHC_OEM_TYPE_HEMISPHERE_103,
    CHC_OEM_TYPE_HEMISPHERE_207,
    CHC_OEM_TYPE_HEMISPHERE_307,
    CHC_OEM_TYPE_UNICORE,
    CHC_OEM_TYPE_UBLOX_6T,
    CHC_OEM_TYPE_UBLOX_8T;

    public final int swigValue() {
        return ordinal();
    }

    public static CHC_OEM_TYPE swigToEnum(int swigValue) {
        return values()[swigValue];
    }
}
