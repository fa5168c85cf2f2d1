/*
 * Base for the receiver event argument classes in this package. It keeps the command given at
 * construction and returns it through getReceiverCmd.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class ReceiverCmdEventArgs implements IReceiverCmdEventArgs {

    /**
     * Private and set only in the constructor, so subclasses can read it only through
     * getReceiverCmd.
     */
    private EnumReceiverCmd cmd;

    public ReceiverCmdEventArgs( EnumReceiverCmd cmd){
        this.cmd = cmd;
    }

    @Override
    public EnumReceiverCmd getReceiverCmd() {
        return cmd;
    }
}
