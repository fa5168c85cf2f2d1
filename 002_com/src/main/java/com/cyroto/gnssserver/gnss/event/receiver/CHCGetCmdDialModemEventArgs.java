package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

/**
 * true dials the receiver's modem, false hangs it up.
 */
public class CHCGetCmdDialModemEventArgs extends ReceiverCmdEventArgs {
    boolean mDial;

    public CHCGetCmdDialModemEventArgs(EnumReceiverCmd cmd, boolean mDial) {
        super(cmd);
        this.mDial = mDial;
    }

    public boolean isDial() {
        return mDial;
    }
}
