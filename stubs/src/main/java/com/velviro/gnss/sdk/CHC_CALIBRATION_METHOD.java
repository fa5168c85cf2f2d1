/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: calibration methods.
 */
package com.velviro.gnss.sdk;

public enum CHC_CALIBRATION_METHOD {
    CHC_CALIBRATION_METHOD_NONE,
    CHC_CALIBRATION_METHOD_AUTO,
    CHC_CALIBRATION_METHOD_MANUAL;

    public final int swigValue() {
        return ordinal();
    }

    public static CHC_CALIBRATION_METHOD swigToEnum(int swigValue) {
        return values()[swigValue];
    }
}
