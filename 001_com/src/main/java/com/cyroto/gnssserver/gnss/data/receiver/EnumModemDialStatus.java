/*
 * Tracks modem dialing as init, dialing and dial-on with codes 0 to 2; valueOf(int) scans the
 * constants and answers MODEM_DIAL_STATUS_INIT for any code outside that range.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Modem dial status
 */
public enum EnumModemDialStatus {
    MODEM_DIAL_STATUS_INIT(0),
    MODEM_DIAL_STATUS_DIALING(1),
    MODEM_DIAL_STATUS_DIAL_ON(2);

    int val;

    EnumModemDialStatus(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    public static EnumModemDialStatus valueOf(int val) {
        for (EnumModemDialStatus em : values())
            if (em.getValue() == val)
                return em;
        return MODEM_DIAL_STATUS_INIT;
    }
}
