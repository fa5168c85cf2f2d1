/*
 * Carries a base position difference, held as a float; the command goes to ReceiverDataEventArgs.
 * getDiff returns the value unchanged.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetBasePositionDifferenceEventArgs extends ReceiverDataEventArgs {

    float mDiff;

    public CHCGetBasePositionDifferenceEventArgs(EnumReceiverCmd cmd, float diff) {
        super(cmd);
        mDiff = diff;
    }

    public float getDiff() {
        return mDiff;
    }
}
