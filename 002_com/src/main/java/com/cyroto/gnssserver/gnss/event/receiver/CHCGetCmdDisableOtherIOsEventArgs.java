/*
 * Holds a receiver command plus an int port number; the port is stored as given, with no range
 * check, and read with getPort.
 */
package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CHCGetCmdDisableOtherIOsEventArgs extends ReceiverCmdEventArgs {
    int mPort;
    public CHCGetCmdDisableOtherIOsEventArgs(EnumReceiverCmd enumCmd, int port) {
        super(enumCmd);
        this.mPort = port;
    }

    public int getPort() {
        return mPort;
    }
}
