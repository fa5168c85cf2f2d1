/*
 * Carries a receiver command and a boolean enable flag, which is set by the constructor and read
 * with isEnable.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetCmdUpdateRadioFECEventArgs extends ReceiverCmdEventArgs {

    boolean mEnable;
    public CHCGetCmdUpdateRadioFECEventArgs(EnumReceiverCmd cmd, boolean enable) {
        super(cmd);
        this.mEnable = enable;
    }

    public boolean isEnable(){
        return mEnable;
    }
}
