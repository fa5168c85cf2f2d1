/*
 * Radio link protocols with integer codes 0 to 5, read and written by code rather than by ordinal.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

// 电台协议
public enum EnumRadioProtocol {
    RADIO_PROTOCOL_NONE         (0),			//无
    RADIO_PROTOCOL_CHC          (1),		//CHC
    RADIO_PROTOCOL_TRANSPARENT  (2),		//透传
    RADIO_PROTOCOL_TT450        (3),	//天宝
    RADIO_PROTOCOL_SATEL_3AS    (4),		//sateL
    RADIO_PROTOCOL_PCC_4FSK     (5);		//PCC
    int val;

    EnumRadioProtocol(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    /**
     * Finds the protocol whose code equals value; unmatched codes such as -1 or 6 give
     * RADIO_PROTOCOL_NONE.
     */
    public static EnumRadioProtocol valueOf(int value) {
        for (EnumRadioProtocol v : values())
            if (v.getValue() == value)
                return v;
        return RADIO_PROTOCOL_NONE;
    }
}
