/*
 * Codes differential correction formats from 1 to 11; EnumGnssData.toEnumDiffFormat maps data
 * types into these constants.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * 差分数据格式
 */
public enum EnumDiffFormat {
    GNSS_DIFF_TYPE_CMR(1),
    GNSS_DIFF_TYPE_CMR_PLUS(2),
    GNSS_DIFF_TYPE_SCMR(3),
    GNSS_DIFF_TYPE_RTCM(4),
    GNSS_DIFF_TYPE_RTCMV3(5),
    GNSS_DIFF_TYPE_RTCMV32(6),
    GNSS_DIFF_TYPE_RTCA(7),
    GNSS_DIFF_TYPE_RTCMV2(8),
    GNSS_DIFF_TYPE_RTD(9),
    GNSS_DIFF_TYPE_AUTO(10),
    GNSS_DIFF_TYPE_NOVATELX(11);

    int val;

    EnumDiffFormat(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    public static EnumDiffFormat valueOf(int val) {
        for (EnumDiffFormat t : EnumDiffFormat.values()) {
            if (t.getValue() == val) {
                return t;
            }
        }
        // There is no code 0, so 0 and any other unmatched code fall back to automatic format
        // detection.
        return GNSS_DIFF_TYPE_AUTO;
    }
}
