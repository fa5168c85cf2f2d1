/*
 * Sets the receiver's work way: auto rover 0, auto base 1 or manual 2; valueOf(int) returns
 * AUTO_ROVER for any unmatched code.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Receiver work way
 */
public enum EnumWorkWay {
    AUTO_ROVER(0),
    AUTO_BASE(1),
    MANUAL(2);

    int val;

    EnumWorkWay(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    public static EnumWorkWay valueOf(int val) {
        for (EnumWorkWay em : values())
            if (em.getValue() == val)
                return em;
        return AUTO_ROVER;
    }
}
