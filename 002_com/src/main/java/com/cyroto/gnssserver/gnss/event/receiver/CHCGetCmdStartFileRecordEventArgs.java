/*
 * Holds a receiver command and one boolean flag, which is read through isOpenStaticSet.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetCmdStartFileRecordEventArgs extends ReceiverCmdEventArgs {


    boolean isOpenStaticSet;

    public CHCGetCmdStartFileRecordEventArgs(EnumReceiverCmd cmd, boolean isOpenStaticSet) {
        super(cmd);
        this.isOpenStaticSet = isOpenStaticSet;
    }

    /**
     * The method and the field share the name isOpenStaticSet, which Java allows because fields
     * and methods are looked up separately.
     */
    public boolean isOpenStaticSet() {
        return isOpenStaticSet;
    }
}
