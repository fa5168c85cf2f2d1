/*
 * Event payload pairing a receiver command with a ReceiverWifiInfo object, kept by the constructor
 * and returned by getInfo as the same reference.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverWifiInfo;

public class CHCGetWIFIInfoEventArgs extends ReceiverDataEventArgs {

    ReceiverWifiInfo info;

    public CHCGetWIFIInfoEventArgs(EnumReceiverCmd cmd, ReceiverWifiInfo info) {
        super(cmd);

        this.info = info;
    }

    public ReceiverWifiInfo getInfo() {
        return info;
    }

}
