/*
 * Maps product name strings to product constants; each constant stores the display name that
 * getEnumProduction compares against, so ANDROID_LOCAL is found by "Auto" and SMART_RTK by "i80",
 * not by their constant names.
 */
package com.cyroto.gnssserver.gnss.data.device;

public enum EnumProductionName {
    /**
     * 未知产品
     */
    UNKNOWN("UNKNOWN"),
    /**
     * 直连模式
     */
    ANDROID_LOCAL("Auto"),
    /**
     * GNSSRTK
     */
    GNSS_RTK("GNSSRTK"),
    /**
     * i80
     */
    SMART_RTK("i80"),
    /**
     * LT30C
     */
    LT30C("LT30C"),
    /**
     * LT300
     */
    LT300("LT300"),
    /**
     * LT300c
     */
    LT300C("LT300C"),
    /**
     * LT40
     */
    LT40("LT40"),
    /**
     * X360
     */
    X360("X360"),
    /**
     * X360H
     */
    X360H("X360H"),
    /**
     * X360T
     */
    X360T("X360T"),
    /**
     * XONE
     */
    XONE("XONE"),

    /**
     * NMEA0183协议
     */
    NMEA0183("NMEA0183"),
    ;

    String mName;

    EnumProductionName(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public static EnumProductionName getEnumProduction(String name) {
        for (EnumProductionName p : EnumProductionName.values()) {
            // The comparison is exact and case-sensitive, so "lt300c" or a null name matches
            // nothing and ends at UNKNOWN.
            if (p.getName().equals(name)) {
                return p;
            }
        }
        return UNKNOWN;
    }
}
