/*
 * Carries a modem auto-dial flag for a command handed to ReceiverDataEventArgs. isAutoDial returns
 * the boolean passed to the constructor.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetModemAutoDialEventArgs extends ReceiverDataEventArgs {

    boolean mAutoDial;

    public CHCGetModemAutoDialEventArgs(EnumReceiverCmd cmd, boolean autoDial) {
        super(cmd);
        mAutoDial = autoDial;
    }

    public boolean isAutoDial() {
        return mAutoDial;
    }
}
