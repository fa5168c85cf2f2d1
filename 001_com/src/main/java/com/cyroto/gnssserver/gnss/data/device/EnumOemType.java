package com.cyroto.gnssserver.gnss.data.device;

/**
 * OEM 类型
 */
public enum EnumOemType {
    /**
     * OEM 类型自动识别
     */
    OEM_TYPE_AUTO(0),

    /**
     * 天宝 OEM 类型
     */
    OEM_TYPE_TRIMBLE(1),

    /**
     * 诺瓦泰尔 OEM 类型
     */
    OEM_TYPE_NOVATEL(2),

    /**
     * 赫姆斯菲尔(103) OEM 类型
     */
    OEM_TYPE_HEMISPHERE_103(3),

    /**
     * 赫姆斯菲尔(207) OEM 类型
     */
    OEM_TYPE_HEMISPHERE_207(4),

    /**
     * 赫姆斯菲尔(307) OEM 类型
     */
    OEM_TYPE_HEMISPHERE_307(5),

    /**
     * 华星联信(多天线) OEM 类型
     */
    OEM_TYPE_UNICORE(6),

    /**
     * 星网宇达(单天线) OEM 类型
     */
    OEM_TYPE_UBLOX_6T(7),

    /**
     * 星网宇达(多天线) OEM 类型
     */
    OEM_TYPE_UBLOX_8T(8);

    /**
     * Numeric OEM id matched by valueOf(int). Ids run 0..8.
     */
    int oemId;

    EnumOemType(int oemId) {
        this.oemId = oemId;
    }

    public int getValue() {
        return oemId;
    }

    /**
     * An unmatched id yields OEM_TYPE_AUTO, so callers cannot tell an unknown id from id 0.
     */
    public static EnumOemType valueOf(int oemID) {
        for (EnumOemType t : EnumOemType.values()) {
            if (t.getValue() == oemID) {
                return t;
            }
        }
        return OEM_TYPE_AUTO;
    }
}
