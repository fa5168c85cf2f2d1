/*
 * Holds a receiver command and a boolean auto-power flag; the getter is named isAutoPower, not
 * isAutoPowerOn as the class name would suggest.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetCmdUpdateModemAutoPowerOnEventArgs extends ReceiverCmdEventArgs {
    boolean mAutoPower;

    public CHCGetCmdUpdateModemAutoPowerOnEventArgs(EnumReceiverCmd cmd, boolean autoPower) {
        super(cmd);
        this.mAutoPower = autoPower;
    }

    public boolean isAutoPower(){
        return mAutoPower;
    }
}
