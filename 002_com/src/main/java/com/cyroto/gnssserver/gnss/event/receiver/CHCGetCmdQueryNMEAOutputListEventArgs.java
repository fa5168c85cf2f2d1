/*
 * Pairs a receiver command with an EnumGnssIoId, which is stored in ioId and returned unchanged by
 * getIoId, null included.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumGnssIoId;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetCmdQueryNMEAOutputListEventArgs extends ReceiverCmdEventArgs {

    EnumGnssIoId ioId;
    public CHCGetCmdQueryNMEAOutputListEventArgs(EnumReceiverCmd cmd, EnumGnssIoId ioId) {
        super(cmd);
        this.ioId = ioId;
    }

    public EnumGnssIoId getIoId() {
        return ioId;
    }
}
