/*
 * Radio sensitivity levels, each carrying an explicit integer code from 0 to 3 that is used
 * instead of the ordinal.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

// 灵敏度
public enum EnumSensitivity {
    RADIO_SENSITIVITY_NONE             (0),			//无
    RADIO_SENSITIVITY_HIGH			   (1),			//高
    RADIO_SENSITIVITY_MIDDLE		   (2),			//中
    RADIO_SENSITIVITY_LOW			   (3);			//低

    int val;

    EnumSensitivity(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    /**
     * Looks up a level by its code; an unknown code such as 7 returns HIGH, not NONE.
     */
    public static EnumSensitivity valueOf(int val) {
        for (EnumSensitivity em : values())
            if (em.getValue() == val)
                return em;
        return RADIO_SENSITIVITY_HIGH;
    }
}
