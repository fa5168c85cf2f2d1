/*
 * Carries a receiver command together with an EnumDataFrequency value, which is stored once in the
 * constructor and returned by getEnumDataFrequency.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetCmdOutputEBubbleDataEventArgs extends ReceiverCmdEventArgs {

    EnumDataFrequency mEnumDataFrequency;
    public CHCGetCmdOutputEBubbleDataEventArgs(EnumReceiverCmd cmd, EnumDataFrequency enumDataFrequency) {
        super(cmd);
        this.mEnumDataFrequency = enumDataFrequency;
    }

    /**
     * Returns null if the event was built with null, because the constructor stores its argument
     * without checking it.
     */
    public EnumDataFrequency getEnumDataFrequency() {
        return mEnumDataFrequency;
    }
}
