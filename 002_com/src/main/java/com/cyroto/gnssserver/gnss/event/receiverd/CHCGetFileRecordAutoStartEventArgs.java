/*
 * Carries a file-record auto-start flag for a command handed to ReceiverDataEventArgs. isAuto
 * returns the flag unchanged.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetFileRecordAutoStartEventArgs extends ReceiverDataEventArgs{

    boolean isAuto;
    public CHCGetFileRecordAutoStartEventArgs(EnumReceiverCmd cmd,boolean isAuto) {
        super(cmd);
        this.isAuto = isAuto;
    }

    public boolean isAuto() {
        return isAuto;
    }
}
