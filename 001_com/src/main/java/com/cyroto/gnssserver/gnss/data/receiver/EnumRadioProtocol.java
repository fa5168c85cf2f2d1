/*
 * Maps each radio link protocol constant to a fixed integer code from 0x00 to 0x05, and
 * valueOf(int) turns a code back into its constant by scanning values() in declaration order.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

public enum EnumRadioProtocol {
    RADIO_PROTOCOL_NONE(0x00),
    RADIO_PROTOCOL_CHC(0x01),
    RADIO_PROTOCOL_TRANSPARENT(0x02),
    RADIO_PROTOCOL_TT450(0x03),
    RADIO_PROTOCOL_SATEL_3AS(0x04),
    RADIO_PROTOCOL_PCC_4FSK(0x05);
    int val;

    EnumRadioProtocol(int v) {
        val = v;
    }

    public int getValue() {
        return val;
    }

    public static EnumRadioProtocol valueOf(int value) {
        EnumRadioProtocol[] values = EnumRadioProtocol.values();
        for (EnumRadioProtocol radioProtocol : values) {
            if (radioProtocol.getValue() == value) {
                return radioProtocol;
            }
        }
        // Any code with no match, such as 0x09 or -1, returns RADIO_PROTOCOL_NONE instead of
        // throwing, so NONE covers both code 0x00 and unrecognised input.
        return RADIO_PROTOCOL_NONE;
    }
}
