/*
 * Numbers the kinds of differential correction source, converting between each constant and its
 * integer code.
 */
package com.cyroto.gnssserver.gnss.data.diff;

/**
 * 差分源的类型
 */
public enum EnumDiffSourceType {
    /**
     * CORS 账号
     */
    DIFF_SOURCE_TYPE_CORS(0),
    /**
     * 差分 apis
     */
    DIFF_SOURCE_TYPE_APIS(1),
    /**
     * 设备 APN
     */
    DIFF_SOURCE_TYPE_TCP(2),

    DIFF_SOURCE_TYPE_QX(3);

    int val;

    EnumDiffSourceType(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    public static EnumDiffSourceType valueOf(int val) {
        for (EnumDiffSourceType t : EnumDiffSourceType.values()) {
            if (t.getValue() == val) {
                return t;
            }
        }
        // Unmatched codes fall back to the CORS account type, so a stored value such as 7 is read
        // as CORS.
        return DIFF_SOURCE_TYPE_CORS;
    }
}
