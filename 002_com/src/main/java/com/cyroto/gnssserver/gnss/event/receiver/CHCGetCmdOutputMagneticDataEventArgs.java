/*
 * Has the same layout as CHCGetCmdOutputEBubbleDataEventArgs: a receiver command plus one
 * EnumDataFrequency, kept in mEnumDataFrequency for getEnumDataFrequency.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetCmdOutputMagneticDataEventArgs extends ReceiverCmdEventArgs {

    EnumDataFrequency mEnumDataFrequency;
    /**
     * The command is handed to the superclass before the frequency field is set.
     */
    public CHCGetCmdOutputMagneticDataEventArgs(EnumReceiverCmd cmd, EnumDataFrequency enumDataFrequency) {
        super(cmd);
        this.mEnumDataFrequency = enumDataFrequency;
    }

    public EnumDataFrequency getEnumDataFrequency() {
        return mEnumDataFrequency;
    }
}
