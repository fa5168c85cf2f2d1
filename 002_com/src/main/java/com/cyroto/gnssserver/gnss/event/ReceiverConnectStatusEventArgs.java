/*
 * Receiver connection status event with a status flag and an isLost flag; isLost is false unless
 * it is passed to the two-argument constructor.
 */
package com.cyroto.gnssserver.gnss.event;

public class ReceiverConnectStatusEventArgs {
    private boolean status;
    private boolean isLost = false;

    public ReceiverConnectStatusEventArgs(boolean status) {
        this.status = status;
    }

    public ReceiverConnectStatusEventArgs(boolean status, boolean isLost) {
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
