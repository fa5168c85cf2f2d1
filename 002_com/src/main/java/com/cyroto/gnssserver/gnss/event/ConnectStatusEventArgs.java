/*
 * Event payload for a connection status flag plus an isLost flag, which stays false unless the
 * two-argument constructor is used.
 */
package com.cyroto.gnssserver.gnss.event;

public class ConnectStatusEventArgs {
    private boolean status;
    private boolean isLost = false;

    public ConnectStatusEventArgs(boolean status) {
        this.status = status;
    }

    public ConnectStatusEventArgs(boolean status,boolean isLost) {
        this.status = status;
        this.isLost = isLost;
    }

    public boolean getStatus() {
        return status;
    }

    public boolean getIsLost(){
        return isLost;
    }
}
