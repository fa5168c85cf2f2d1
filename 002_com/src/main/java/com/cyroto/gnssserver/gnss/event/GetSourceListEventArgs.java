/*
 * Event carrying one boolean status for a source-list request, fixed at construction.
 */
package com.cyroto.gnssserver.gnss.event;

public class GetSourceListEventArgs {

    private boolean status;

    public GetSourceListEventArgs(boolean status) {
        this.status = status;
    }

    public boolean getStatus() {
        return status;
    }
}
