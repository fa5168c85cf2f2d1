/*
 * Event wrapping a GnssInfo object for a satellite-info change, passed on to listeners by
 * reference.
 */
package com.cyroto.gnssserver.gnss.event;

import com.cyroto.gnssserver.gnss.data.GnssInfo;

public class SatelliteInfoChangedEventArgs {
    GnssInfo info;

    public SatelliteInfoChangedEventArgs(GnssInfo info) {
        this.info = info;
    }

    public GnssInfo getInfo() {
        return info;
    }
}
