/*
 * Carries a GnssDataConfigList for a command handed to ReceiverDataEventArgs. getList returns the
 * stored reference, so changes made to the list after construction are visible to readers.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.GnssDataConfigList;

public class CHCGetIODataEventArgs extends ReceiverDataEventArgs {
    GnssDataConfigList list;
    public CHCGetIODataEventArgs(EnumReceiverCmd cmd, GnssDataConfigList list) {
        super(cmd);
        this.list = list;
    }

    public GnssDataConfigList getList() {
        return list;
    }
}
