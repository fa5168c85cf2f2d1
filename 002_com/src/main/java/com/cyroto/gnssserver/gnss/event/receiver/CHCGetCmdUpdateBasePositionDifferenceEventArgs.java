/*
 * Couples a receiver command with a float difference value, which is stored as given with no range
 * check and read through getDiff.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetCmdUpdateBasePositionDifferenceEventArgs extends ReceiverCmdEventArgs {


    float mDiff;

    public CHCGetCmdUpdateBasePositionDifferenceEventArgs(EnumReceiverCmd cmd, float diff) {
        super(cmd);
        this.mDiff = diff;
    }

    public float getDiff() {
        return mDiff;
    }
}
