/*
 * Carries a receiver command and the EnumGnssIoId it applies to; the constructor fixes both,
 * placing the command in the superclass and the id in mEnumGnssIoId.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumGnssIoId;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetCmdQueryIODataEventArgs extends ReceiverCmdEventArgs {

    EnumGnssIoId mEnumGnssIoId;
    public CHCGetCmdQueryIODataEventArgs(EnumReceiverCmd cmd, EnumGnssIoId enumGnssIoId) {
        super(cmd);
        this.mEnumGnssIoId = enumGnssIoId;
    }

    public EnumGnssIoId getEnumGnssIoId() {
        return mEnumGnssIoId;
    }
}
