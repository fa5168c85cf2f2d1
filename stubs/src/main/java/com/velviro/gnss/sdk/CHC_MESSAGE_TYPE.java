/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: groups of the message bits (CHC_ReceiverConstants.CHC_MESSAGE_*).
 */
package com.velviro.gnss.sdk;

public enum CHC_MESSAGE_TYPE {
    CHC_MESSAGE_TYPE_UNKNOWN,
    CHC_MESSAGE_TYPE_SYSTEM,
    CHC_MESSAGE_TYPE_GNSS,
    CHC_MESSAGE_TYPE_PDA,
    CHC_MESSAGE_TYPE_DATALINK;

    public final int swigValue() {
        return ordinal();
    }

    public static CHC_MESSAGE_TYPE swigToEnum(int swigValue) {
        return values()[swigValue];
    }
}
