/*
 * Pairs a receiver command with a ModemDialStatus, stored as given and returned by getStatus; its
 * fields and methods match the CSD dial status event, and only the class differs.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialStatus;

/**
 * The receiver's modem dial status.
 */
public class CHCGetModemDialStatusEventArgs extends ReceiverDataEventArgs {
    ModemDialStatus status;

    public CHCGetModemDialStatusEventArgs(EnumReceiverCmd cmd, ModemDialStatus status) {
        super(cmd);
        this.status = status;
    }

    public ModemDialStatus getStatus() {
        return status;
    }
}
