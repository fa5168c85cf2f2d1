/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: static record channels.
 */
package com.velviro.gnss.sdk;

public enum CHC_FILE_RECORD_CHANNEL_ID {
    CHC_FILE_RECORD_CHANNEL_ID_1,
    CHC_FILE_RECORD_CHANNEL_ID_2;

    public final int swigValue() {
        return ordinal();
    }

    public static CHC_FILE_RECORD_CHANNEL_ID swigToEnum(int swigValue) {
        return values()[swigValue];
    }
}
