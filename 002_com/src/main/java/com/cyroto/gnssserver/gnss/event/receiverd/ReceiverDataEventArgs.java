/*
 * Base for the event payloads: it implements IReceiverDataEventArgs by holding the command each
 * subclass passes through super(cmd) and returning it from getReceiverCmd.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class ReceiverDataEventArgs implements IReceiverDataEventArgs {

    private EnumReceiverCmd cmd;

    public ReceiverDataEventArgs(EnumReceiverCmd cmd) {
        this.cmd = cmd;
    }

    @Override
    public EnumReceiverCmd getReceiverCmd() {
        return this.cmd;
    }
}
