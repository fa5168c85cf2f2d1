/*
 * Chooses GPRS or CSD for the modem as codes 0 and 1, each equal to its ordinal; valueOf(int)
 * scans the constants and falls back to MODEM_COMMUNICATION_MODE_GPRS for any other code.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Modem communication mode
 */
public enum EnumModemCommunicationMode {
    MODEM_COMMUNICATION_MODE_GPRS(0),
    MODEM_COMMUNICATION_MODE_CSD(1);

    int val;

    EnumModemCommunicationMode(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    public static EnumModemCommunicationMode valueOf(int val) {
        for (EnumModemCommunicationMode em : values())
            if (em.getValue() == val)
                return em;
        return MODEM_COMMUNICATION_MODE_GPRS;
    }
}
