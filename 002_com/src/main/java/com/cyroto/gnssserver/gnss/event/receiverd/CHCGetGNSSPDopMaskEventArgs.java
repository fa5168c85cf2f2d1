/*
 * Carries a PDOP mask, held as an int, for a command handed to ReceiverDataEventArgs. getPdopMask
 * returns it unchanged.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetGNSSPDopMaskEventArgs extends ReceiverDataEventArgs {

    int mPdopMask;
    public CHCGetGNSSPDopMaskEventArgs(EnumReceiverCmd cmd, int pdopMask) {
        super(cmd);

        mPdopMask = pdopMask;
    }

    public int getPdopMask() {
        return mPdopMask;
    }
}
