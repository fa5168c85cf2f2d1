/*
 * Attaches an EbubbleCalibration object to a receiver command; the constructor forwards the
 * command to ReceiverCmdEventArgs first, as Java requires of a super call, then keeps the
 * calibration for getEbubbleCalibration.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EbubbleCalibration;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetCmdEBubbleCalibrationEventArgs extends ReceiverCmdEventArgs {

    EbubbleCalibration mEbubbleCalibration;
    public CHCGetCmdEBubbleCalibrationEventArgs(EnumReceiverCmd cmd, EbubbleCalibration ebubbleCalibration) {
        super(cmd);
        this.mEbubbleCalibration = ebubbleCalibration;
    }

    public EbubbleCalibration getEbubbleCalibration() {
        return mEbubbleCalibration;
    }
}
