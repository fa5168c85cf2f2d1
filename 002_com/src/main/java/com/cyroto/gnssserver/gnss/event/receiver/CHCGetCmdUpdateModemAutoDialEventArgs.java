/*
 * Carries a receiver command and a boolean auto-dial flag, which is set once by the constructor
 * and returned by isAutoDial.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetCmdUpdateModemAutoDialEventArgs extends ReceiverCmdEventArgs {

    boolean mAutoDial;
    public CHCGetCmdUpdateModemAutoDialEventArgs(EnumReceiverCmd cmd, boolean autoDial) {
        super(cmd);
        this.mAutoDial = autoDial;
    }

    public boolean isAutoDial() {
        return mAutoDial;
    }
}
