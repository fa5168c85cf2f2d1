/*
 * Attaches a DataRadioCallsign object to a receiver command; the constructor stores the reference
 * without checks, and getCallSign returns that same object.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.DataRadioCallsign;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetCmdUpdateRadioCallSignEventArgs extends ReceiverCmdEventArgs {


    DataRadioCallsign callSign;

    public CHCGetCmdUpdateRadioCallSignEventArgs(EnumReceiverCmd cmd, DataRadioCallsign callSign) {
        super(cmd);
        this.callSign = callSign;
    }

    public DataRadioCallsign getCallSign() {
        return callSign;
    }
}
