/*
 * Holds a pair of named points, one GPS and one local, each with its own GnssInfo.
 */
package com.cyroto.mapcloud3.location;

import com.cyroto.gnssserver.gnss.data.GnssInfo;

public class PointInfo {
    public String gpsPointName;
    public GnssInfo gpsGnssInfo;
    public String localPointName;
    public GnssInfo localGnssInfo;
    public PointInfo() {
        gpsPointName = null;
        gpsGnssInfo = null;
        localPointName = null;
        localGnssInfo = null;
    }

    public PointInfo(String gpsPointName, GnssInfo gpsGnssInfo, String localPointName, GnssInfo localGnssInfo) {
        this.gpsPointName = gpsPointName;
        this.gpsGnssInfo = gpsGnssInfo;
        this.localPointName = localPointName;
        this.localGnssInfo = localGnssInfo;
    }

    /**
     * The setters store copies, so later changes to the caller's GnssInfo do not reach this
     * object. The four-argument constructor keeps the given references as they are.
     */
    public void setGpsPointInfo(GnssInfo gnssInfo){
        gpsGnssInfo = copyGnssInfo(gnssInfo);
    }

    public void setLocalPointInfo(GnssInfo gnssInfo){
        localGnssInfo = copyGnssInfo(gnssInfo);
    }

    /**
     * Copies only the six coordinate fields; every other field keeps its value from new
     * GnssInfo(), and a null argument throws NullPointerException.
     */
    private GnssInfo copyGnssInfo(GnssInfo gnssInfo){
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
