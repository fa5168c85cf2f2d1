/*
 * Differential-connection status event with a status flag and an isLost flag; isLost stays false
 * unless the two-argument constructor sets it.
 */
package com.cyroto.gnssserver.gnss.event;

public class DiffConnectEventArgs {
    private boolean status;
    private boolean isLost = false;

    public DiffConnectEventArgs(boolean status) {
        this.status = status;
    }

    public DiffConnectEventArgs(boolean status, boolean isLost) {
        this.status = status;
        this.isLost = isLost;
    }

    public boolean getStatus() {
        return status;
    }

    public boolean isLost() {
        return isLost;
    }
}
