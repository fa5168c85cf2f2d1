/*
 * Event payload pairing a receiver command with a GeoidModelInfo object, which the constructor
 * stores as given and getGeoidModelInfo returns as the same reference.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.GeoidModelInfo;

public class ChcGetGeoidModelInfoEventArgs extends ReceiverDataEventArgs {

    GeoidModelInfo mGeoidModelInfo;

    public ChcGetGeoidModelInfoEventArgs(EnumReceiverCmd cmd, GeoidModelInfo geoidModelInfo) {
        super(cmd);

        mGeoidModelInfo = geoidModelInfo;
    }


    public GeoidModelInfo getGeoidModelInfo() {
        return mGeoidModelInfo;
    }

}
