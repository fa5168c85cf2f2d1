/*
 * Carries a modem auto-power-on flag for a command handed to ReceiverDataEventArgs. isAutoPowerOn
 * returns the boolean given to the constructor unchanged.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetModemAutoPowerOnEventArgs extends ReceiverDataEventArgs {

    boolean mAutoPowerOn;
    public CHCGetModemAutoPowerOnEventArgs(EnumReceiverCmd cmd, boolean autoPowerOn) {
        super(cmd);
        mAutoPowerOn = autoPowerOn;
    }

    public boolean isAutoPowerOn() {
        return mAutoPowerOn;
    }
}
