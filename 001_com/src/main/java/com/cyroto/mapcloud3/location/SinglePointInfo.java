/*
 * Holds one named point; the two-argument constructor stores a copy of the six coordinate fields
 * of the given GnssInfo, so a null GnssInfo throws NullPointerException.
 */
package com.cyroto.mapcloud3.location;

import com.cyroto.gnssserver.gnss.data.GnssInfo;

public class SinglePointInfo {

    public String singlePointName;
    public GnssInfo gnssInfo;

    public SinglePointInfo() {
        singlePointName = null;
        gnssInfo = null;
    }

    public SinglePointInfo(String singlePointName, GnssInfo gnssInfo) {
        this.singlePointName = singlePointName;
        this.gnssInfo = copyGnssInfo(gnssInfo);
    }

    private GnssInfo copyGnssInfo(GnssInfo gnssInfo) {
        GnssInfo copyGnssInfo = new GnssInfo();
        copyGnssInfo.north = gnssInfo.north;
        copyGnssInfo.east = gnssInfo.east;
        copyGnssInfo.height = gnssInfo.height;
        copyGnssInfo.longitude = gnssInfo.longitude;
        copyGnssInfo.latitude = gnssInfo.latitude;
        copyGnssInfo.altitude = gnssInfo.altitude;
        return copyGnssInfo;
    }
}
