/*
 * Event payload pairing a receiver command with an int constellation value, stored as given with
 * no range check and returned by getConstellation.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

/**
 * 获取卫星系统命令
 */
public class CHCGetSatelliteConstellationsEventArgs extends ReceiverDataEventArgs {

    int mConstellation;

    public CHCGetSatelliteConstellationsEventArgs(EnumReceiverCmd cmd, int constellation) {
        super(cmd);
        mConstellation = constellation;
    }


    public int getConstellation() {
        return mConstellation;
    }

}
