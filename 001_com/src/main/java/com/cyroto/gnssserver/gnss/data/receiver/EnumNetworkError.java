/*
 * Reports a receiver network error as codes 0 to 5 in declaration order, with 0 meaning none;
 * valueOf(int) scans them, and an unmatched code such as 6 yields NETWORK_ERROR_NONE.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Receiver network error
 */
public enum EnumNetworkError {
    NETWORK_ERROR_NONE(0),
    NETWORK_ERROR_CONNECTION(1),
    NETWORK_ERROR_SERVER(2),
    NETWORK_ERROR_SOURCE(3),
    NETWORK_ERROR_UNAUTHORIZED(4),
    NETWORK_ERROR_GPGGA(5);

    int val;

    EnumNetworkError(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    public static EnumNetworkError valueOf(int val) {
        for (EnumNetworkError em : values())
            if (em.getValue() == val)
                return em;
        return NETWORK_ERROR_NONE;
    }
}
