/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: radio protocols.
 */
package com.velviro.gnss.sdk;

public enum CHC_RADIO_PROTOCOL {
    CHC_RADIO_PROTOCOL_NONE,
    CHC_RADIO_PROTOCOL_CHC,
    CHC_RADIO_PROTOCOL_TRANSPARENT,
    CHC_RADIO_PROTOCOL_TT450,
    CHC_RADIO_PROTOCOL_SATEL_3AS,
    CHC_RADIO_PROTOCOL_PCC_4FSK;

    public final int swigValue() {
        return ordinal();
    }

    public static CHC_RADIO_PROTOCOL swigToEnum(int swigValue) {
        return values()[swigValue];
    }
}
