/*
 * Event carrying an Android Location object, handed to listeners exactly as the sender passed it.
 */
package com.cyroto.gnssserver.gnss.event;

import android.location.Location;

public class LocationChangedEventArgs {
    private Location location;

    public LocationChangedEventArgs(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
