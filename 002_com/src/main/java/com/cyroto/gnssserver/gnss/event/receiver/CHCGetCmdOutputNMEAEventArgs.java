package com.cyroto.gnssserver.gnss.event.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaSetParam;

/**
 * Sets the NMEA sentences and their rates on a receiver port.
 */
public class CHCGetCmdOutputNMEAEventArgs extends ReceiverCmdEventArgs {
    NmeaSetParam mParam;

    public CHCGetCmdOutputNMEAEventArgs(EnumReceiverCmd cmd, NmeaSetParam mParam) {
        super(cmd);
        this.mParam = mParam;
    }

    public NmeaSetParam getParam() {
        return mParam;
    }
}
