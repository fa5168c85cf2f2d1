/*
 * Event payload pairing a receiver command with a primitive auto-power-on flag, returned unchanged
 * by isAutoPowerOn.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetWIFIAutoPowerOnEventArgs extends ReceiverDataEventArgs {

    boolean autoPowerOn;

    public CHCGetWIFIAutoPowerOnEventArgs(EnumReceiverCmd cmd, boolean autoPowerOn) {
        super(cmd);
        this.autoPowerOn = autoPowerOn;
    }


    public boolean isAutoPowerOn() {
        return autoPowerOn;
    }
}
