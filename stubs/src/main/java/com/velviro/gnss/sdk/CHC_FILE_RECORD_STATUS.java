/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: static record status.
 */
package com.velviro.gnss.sdk;

public enum CHC_FILE_RECORD_STATUS {
    CHC_FILE_RECORD_STATUS_ON,
    CHC_FILE_RECORD_STATUS_OFF,
    CHC_FILE_RECORD_STATUS_ERR;

    public final int swigValue() {
        return ordinal();
    }

    public static CHC_FILE_RECORD_STATUS swigToEnum(int swigValue) {
        return values()[swigValue];
    }
}
