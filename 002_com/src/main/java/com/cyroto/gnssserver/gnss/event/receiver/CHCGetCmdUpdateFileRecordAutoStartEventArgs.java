/*
 * Holds a receiver command and a boolean auto-start flag.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetCmdUpdateFileRecordAutoStartEventArgs extends ReceiverCmdEventArgs {


    boolean isAutoStart;

    public CHCGetCmdUpdateFileRecordAutoStartEventArgs(EnumReceiverCmd cmd, boolean isAutoStart) {
        super(cmd);
        this.isAutoStart = isAutoStart;
    }

    /**
     * The field and the method both use the name isAutoStart; Java keeps them apart, so this
     * method returns the field.
     */
    public boolean isAutoStart() {
        return isAutoStart;
    }
}
