/*
 * Names the satellite constellations a receiver can use, each identified only by its declaration
 * order.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

// 卫星系统设置
public enum EnumSatelliteConstellation {
    SATELLITE_CONSTELLAION_GPS,		//GPS
    SATELLITE_CONSTELLAION_GLONASS,	//GLONASS
    SATELLITE_CONSTELLAION_CAMPUSE,	//北斗
    SATELLITE_CONSTELLAION_SBAS,	//SBAS
    SATELLITE_CONSTELLAION_GALILEO;	//Galileo

    /**
     * Maps an ordinal back to a constellation; any index outside 0 to 4 falls back to GPS.
     */
    public static EnumSatelliteConstellation valueOf(int ordinal) {
        for (EnumSatelliteConstellation v : values())
            if (v.ordinal() == ordinal)
                return v;
        return SATELLITE_CONSTELLAION_GPS;
    }
}
