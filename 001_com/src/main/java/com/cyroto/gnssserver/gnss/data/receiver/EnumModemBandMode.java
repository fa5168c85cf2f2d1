/*
 * Selects the modem band mode, auto or a fixed 2G, 3G or 4G, as codes 0 to 3; valueOf(int) scans
 * them and returns MODEM_BAND_MODE_AUTO when nothing matches.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Modem band mode
 */
public enum EnumModemBandMode {
    MODEM_BAND_MODE_AUTO(0),
    MODEM_BAND_MODE_2G(1),
    MODEM_BAND_MODE_3G(2),
    MODEM_BAND_MODE_4G(3);

    int val;

    EnumModemBandMode(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    public static EnumModemBandMode valueOf(int val) {
        for (EnumModemBandMode em : values())
            if (em.getValue() == val)
                return em;
        return MODEM_BAND_MODE_AUTO;
    }
}
