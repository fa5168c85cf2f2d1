/*
 * Marks a radio channel enabled with code 0 or disabled with code 1, matching declaration order;
 * valueOf(int) returns RADIO_CHANNEL_PROPERTY_ENABLE for any code other than 1.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Radio channel property
 */
public enum EnumRadioChannelPropery {
    RADIO_CHANNEL_PROPERTY_ENABLE(0),
    RADIO_CHANNEL_PROPERTY_DISABLE(1);

    int val;

    EnumRadioChannelPropery(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    public static EnumRadioChannelPropery valueOf(int val) {
        for (EnumRadioChannelPropery em : values())
            if (em.getValue() == val)
                return em;
        return RADIO_CHANNEL_PROPERTY_ENABLE;
    }
}
