/*
 * Holds a receiver command and one EnumDataFrequency value for readers of the event.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetCmdOutputPosDataEventArgs extends ReceiverCmdEventArgs {

    EnumDataFrequency rtkFrequency;
    public CHCGetCmdOutputPosDataEventArgs(EnumReceiverCmd cmd, EnumDataFrequency rtkFrequency) {
        super(cmd);
        this.rtkFrequency = rtkFrequency;
    }

    /**
     * Reads the rtkFrequency field; the getter name matches the other output-data events rather
     * than the field name.
     */
    public EnumDataFrequency getEnumDataFrequency() {
        return rtkFrequency;
    }
}
