/*
 * Gives a receiver part's power state as off 0 or on 1, the same as the ordinals; valueOf(int)
 * returns POWER_STATUS_OFF for any code other than 1.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Power status of a receiver part (modem, radio, Wi-Fi)
 */
public enum EnumPowerStatus {
    POWER_STATUS_OFF(0),
    POWER_STATUS_ON(1);

    int val;

    EnumPowerStatus(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    public static EnumPowerStatus valueOf(int val) {
        for (EnumPowerStatus em : values())
            if (em.getValue() == val)
                return em;
        return POWER_STATUS_OFF;
    }
}
