/*
 * Reports a modem dial error as codes 0 to 5 in declaration order, with 0 meaning none;
 * valueOf(int) scans them, and an unknown code such as 9 gives MODEM_DIAL_ERROR_UNKNOWN, not NONE.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Modem dial error
 */
public enum EnumModemDialError {
    MODEM_DIAL_ERROR_NONE(0),
    MODEM_DIAL_ERROR_UNKNOWN(1),
    MODEM_DIAL_ERROR_LOW_SIGNAL(2),
    MODEM_DIAL_ERROR_SIM_CARD(3),
    MODEM_DIAL_ERROR_REGISTRATION(4),
    MODEM_DIAL_ERROR_DIAL(5);

    int val;

    EnumModemDialError(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    public static EnumModemDialError valueOf(int val) {
        for (EnumModemDialError em : values())
            if (em.getValue() == val)
                return em;
        return MODEM_DIAL_ERROR_UNKNOWN;
    }
}
