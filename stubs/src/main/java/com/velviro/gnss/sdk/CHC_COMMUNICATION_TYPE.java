/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: how the phone reaches the GNSS board.
 */
package com.velviro.gnss.sdk;

public enum CHC_COMMUNICATION_TYPE {
    CHC_COMMUNICATION_TYPE_DIRECT,
    CHC_COMMUNICATION_TYPE_INDIRECT;

    public final int swigValue() {
        return ordinal();
    }

    public static CHC_COMMUNICATION_TYPE swigToEnum(int swigValue) {
        return values()[swigValue];
    }
}
