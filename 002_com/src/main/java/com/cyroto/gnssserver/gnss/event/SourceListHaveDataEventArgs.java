/*
 * Event carrying one boolean status that tells whether the source list has data.
 */
package com.cyroto.gnssserver.gnss.event;

public class SourceListHaveDataEventArgs {

    private boolean status;

    public SourceListHaveDataEventArgs(boolean status) {
        this.status = status;
    }

    public boolean getStatus() {
        return status;
    }
}
