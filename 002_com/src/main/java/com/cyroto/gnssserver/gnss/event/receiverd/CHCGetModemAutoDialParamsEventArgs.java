/*
 * Pairs a receiver command with a ModemDialParams object; the constructor stores it without a
 * check or copy, and getParams returns that same reference to every caller.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialParams;

/**
 * The receiver's modem dial parameters.
 */
public class CHCGetModemAutoDialParamsEventArgs extends ReceiverDataEventArgs {
    ModemDialParams params;

    public CHCGetModemAutoDialParamsEventArgs(EnumReceiverCmd cmd, ModemDialParams params) {
        super(cmd);
        this.params = params;
    }

    public ModemDialParams getParams() {
        return params;
    }
}
