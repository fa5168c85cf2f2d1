/*
 * Couples a receiver command with a boolean auto-power-on flag, which is stored in mAutoPowerOn
 * and read through isAutoPowerOn.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetCmdUpdateRadioAutoPowerEventArgs extends ReceiverCmdEventArgs {

    boolean mAutoPowerOn;
    public CHCGetCmdUpdateRadioAutoPowerEventArgs(EnumReceiverCmd cmd, boolean autoPowerOn) {
        super(cmd);
        this.mAutoPowerOn = autoPowerOn;
    }

    public boolean isAutoPowerOn() {
        return mAutoPowerOn;
    }
}
