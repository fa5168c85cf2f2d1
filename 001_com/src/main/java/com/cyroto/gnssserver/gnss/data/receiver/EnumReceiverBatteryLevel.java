/*
 * Grades the receiver battery from unknown 0 through low, middle and high to full 4, with codes
 * equal to ordinals; valueOf(int) maps any other code to RBL_UNKNOWN.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Receiver battery level
 */
public enum EnumReceiverBatteryLevel {
    RBL_UNKNOWN(0),
    RBL_LOW(1),
    RBL_MIDDLE(2),
    RBL_HIGH(3),
    RBL_FULL(4);

    int val;

    EnumReceiverBatteryLevel(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    public static EnumReceiverBatteryLevel valueOf(int val) {
        for (EnumReceiverBatteryLevel em : values())
            if (em.getValue() == val)
                return em;
        return RBL_UNKNOWN;
    }
}
