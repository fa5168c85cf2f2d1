package com.cyroto.mapcloud3.event;

import com.cyroto.gnssserver.gnss.data.GnssInfo;

/**
 * A class which holds the Gnss info data.
 */
public class GnssInfoChangedEventArgs {

    /*****************************Private**********************************************************/

    private GnssInfo info;

    /*****************************Public***********************************************************/
    /**
     * Constructor of GnssInfoChangedEventArgs
     *
     * @param pInfo Gnss device info
     */
    public GnssInfoChangedEventArgs(GnssInfo pInfo) {
        // Stores the reference as given with no null check, so getGnssInfo may return null.
        info = pInfo;
    }

    /**
     * Gets the current gnss info.
     * @return a value of {@link GnssInfo}
     */
    public GnssInfo getGnssInfo() {
        // Returns the same object the poster passed in.
        return info;
    }
}
