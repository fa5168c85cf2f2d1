/*
 * Names NMEA sentence types, each with a single-bit code and the text of its sentence tag.
 * toString and getName both return that tag, so printing a constant gives text such as "PTNL,PJK"
 * instead of the constant name. The methods value and valueOf(int) convert the bit code.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

public enum EnumNmeaType {
    NMEA_TYPE_NONE(0x00000000, "NONE"),
    NMEA_TYPE_GPGGA(0x00000001, "GPGGA"),
    NMEA_TYPE_GPGSA(0x00000002, "GPGSA"),
    NMEA_TYPE_GPGLL(0x00000004, "GPGLL"),
    NMEA_TYPE_GPGST(0x00000008, "GPGST"),
    NMEA_TYPE_GPGSV(0x00000010, "GPGSV"),
    NMEA_TYPE_GPRMC(0x00000020, "GPRMC"),
    NMEA_TYPE_GPVTG(0x00000040, "GPVTG"),
    NMEA_TYPE_GPZDA(0x00000080, "GPZDA"),
    NMEA_TYPE_GPALM(0x00000100, "GPALM"),
    NMEA_TYPE_GPRMB(0x00000200, "GPRMB"),
    NMEA_TYPE_GPGRS(0x00000400, "GPGRS"),
    NMEA_TYPE_PTNL_PJK(0x00000800, "PTNL,PJK"),
    NMEA_TYPE_PTNL_PJT(0x00001000, "PTNL,PJT"),
    NMEA_TYPE_GPGNS(0x00002000, "GPGNS"),
    NMEA_TYPE_GPRRE(0x00004000, "GPRRE"),
    NMEA_TYPE_GPADV(0x00008000, "GPADV"),
    NMEA_TYPE_GPGBS(0x00010000, "GPGBS"),
    NMEA_TYPE_GPHDT(0x00020000, "GPHDT"),
    NMEA_TYPE_PTNL_AVR(0x00040000, "PTNL,AVR"),
    NMEA_TYPE_PTNL_BPQ(0x00080000, "PTNL,BPQ"),
    NMEA_TYPE_PTNL_GGK(0x00100000, "PTNL,GGK"),
    NMEA_TYPE_PTNL_VGK(0x00200000, "PTNL,VGK"),
    NMEA_TYPE_PTNL_VHD(0x00400000, "PTNL,VHD"),
    NMEA_TYPE_GPROT(0x00800000, "GPROT");

    String name;
    int mValue;

    EnumNmeaType(int value, String str) {
        mValue = value;
        name = str;
    }

    public String getName() {
        return name;
    }

    /**
     * Overriding toString does not change name(), so the built-in valueOf(String) still needs
     * NMEA_TYPE_GPGGA, not GPGGA.
     */
    @Override
    public String toString() {
        return name;
    }

    public int value() {
        return mValue;
    }

    public static EnumNmeaType valueOf(int nmeaType) {
        for (EnumNmeaType t : EnumNmeaType.values()) {
            if (t.value() == nmeaType) {
                return t;
            }
        }

        // Only exact single codes match; a mask like 0x3 (GPGGA plus GPGSA) returns
        // NMEA_TYPE_NONE.
        return NMEA_TYPE_NONE;
    }
}
