/*
 * Pairs a receiver command with a ModemDialParams object.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialParams;

public class CHCGetCmdUpdateModemDialParamsEventArgs extends ReceiverCmdEventArgs {

    ModemDialParams dataServerApn;
    public CHCGetCmdUpdateModemDialParamsEventArgs(EnumReceiverCmd cmd, ModemDialParams dataServerApn) {
        super(cmd);
        this.dataServerApn = dataServerApn;
    }

    /**
     * Returns the field dataServerApn, which holds the whole ModemDialParams object passed to the
     * constructor.
     */
    public ModemDialParams getModemDialParams() {
        return dataServerApn;
    }
}
