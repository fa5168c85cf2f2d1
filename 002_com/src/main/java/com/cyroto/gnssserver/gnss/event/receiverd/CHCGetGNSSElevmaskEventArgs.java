/*
 * Carries an elevation mask, held as an int, for a command handed to ReceiverDataEventArgs.
 * getElevMask returns it unchanged.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetGNSSElevmaskEventArgs extends ReceiverDataEventArgs {

    int mElevMask;
    public CHCGetGNSSElevmaskEventArgs(EnumReceiverCmd cmd, int elevMask) {
        super(cmd);
        mElevMask = elevMask;
    }

    public int getElevMask() {
        return mElevMask;
    }
}
