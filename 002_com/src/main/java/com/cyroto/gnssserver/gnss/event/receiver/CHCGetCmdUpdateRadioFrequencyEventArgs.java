/*
 * Carries a radio frequency, held as a double, for a receiver command. The command goes to
 * ReceiverCmdEventArgs, and getFrequency returns the value exactly as it was given.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetCmdUpdateRadioFrequencyEventArgs extends ReceiverCmdEventArgs {

    double frequency;

    public CHCGetCmdUpdateRadioFrequencyEventArgs(EnumReceiverCmd cmd, double frequency){
        super(cmd);
        this.frequency = frequency;
    }

    public double getFrequency() {
        return frequency;
    }
}
