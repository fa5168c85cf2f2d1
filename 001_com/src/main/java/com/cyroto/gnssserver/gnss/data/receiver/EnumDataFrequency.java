/*
 * Lists data output rates, from off or one-shot through 50 Hz down to one sample every ten
 * minutes, each with an integer code. In this declaration the codes equal the ordinals, and
 * DataFrequencyArray parcels these constants by ordinal.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * 数据频率类型
 *
 */
public enum EnumDataFrequency {
    /**
     * 关闭
     */
    DATA_FREQUENCY_OFF(0),

    /**
     * 单次
     */
    DATA_FREQUENCY_ONCE(1),

    /**
     * 自动
     */
    DATA_FREQUENCY_AUTO(2),

    /**
     * 50HZ
     */
    DATA_FREQUENCY_50HZ(3),

    /**
     * 20HZ
     */
    DATA_FREQUENCY_20HZ(4),

    /**
     * 10HZ
     */
    DATA_FREQUENCY_10HZ(5),

    /**
     * 5HZ
     */
    DATA_FREQUENCY_5HZ(6),

    /**
     * 2HZ
     */
    DATA_FREQUENCY_2HZ(7),

    /**
     * 1HZ
     */
    DATA_FREQUENCY_1HZ(8),

    /**
     * 2S(1/2HZ)
     */
    DATA_FREQUENCY_2S(9),

    /**
     * 5S(1/5HZ)
     */
    DATA_FREQUENCY_5S(10),

    /**
     * 10S(1/10HZ)
     */
    DATA_FREQUENCY_10S(11),

    /**
     * 15S(1/15HZ)
     */
    DATA_FREQUENCY_15S(12),

    /**
     * 20S(1/20HZ)
     */
    DATA_FREQUENCY_20S(13),

    /**
     * 25S(1/25HZ)
     */
    DATA_FREQUENCY_25S(14),

    /**
     * 30S(1/30HZ)
     */
    DATA_FREQUENCY_30S(15),

    /**
     * 1分钟(1/60HZ)
     */
    DATA_FREQUENCY_1M(16),

    /**
     * 5分钟(1/300HZ)
     */
    DATA_FREQUENCY_5M(17),

    /**
     * 10分钟(1/600HZ)
     */
    DATA_FREQUENCY_10M(18);

    /**
     * The code runs from 0 to 18 in declaration order; inserting a constant mid-list shifts the
     * ordinals that DataFrequencyArray writes.
     */
    int val ;

    EnumDataFrequency(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    public static EnumDataFrequency valueOf(int val) {
        for ( EnumDataFrequency t : EnumDataFrequency.values()) {
            if (t.getValue() == val) {
                return t;
            }
        }
        // Unknown codes, such as 19, give DATA_FREQUENCY_OFF, so a bad code turns output off
        // rather than throwing.
        return DATA_FREQUENCY_OFF;
    }

}
