/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: tilt sensor calibrations.
 */
package com.velviro.gnss.sdk;

public enum CHC_GSENSOR_CALIBRATE_TYPE {
    CHC_GSENSOR_CALIBRATE_TYPE_TILT_START,
    CHC_GSENSOR_CALIBRATE_TYPE_TILT_CANCEL,
    CHC_GSENSOR_CALIBRATE_TYPE_ORIENTATION_START,
    CHC_GSENSOR_CALIBRATE_TYPE_ORIENTATION_CANCEL;

    public final int swigValue() {
        return ordinal();
    }

    public static CHC_GSENSOR_CALIBRATE_TYPE swigToEnum(int swigValue) {
        return values()[swigValue];
    }
}
