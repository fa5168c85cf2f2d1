/*
 * Carries a receiver command with the EnumGnssIoId it targets, kept in mIoId; its layout matches
 * CHCGetCmdQueryNMEAOutputListEventArgs.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumGnssIoId;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetCmdSetGNSSDataUnLogallEventArgs extends ReceiverCmdEventArgs {

    EnumGnssIoId mIoId;
    public CHCGetCmdSetGNSSDataUnLogallEventArgs(EnumReceiverCmd cmd, EnumGnssIoId ioId) {
        super(cmd);
        this.mIoId = ioId;
    }

    public EnumGnssIoId getIoId() {
        return mIoId;
    }
}
