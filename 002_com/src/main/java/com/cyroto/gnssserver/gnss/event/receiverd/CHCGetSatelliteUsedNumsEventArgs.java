/*
 * Event payload pairing a receiver command with a SatelliteNumber object, which the constructor
 * stores as given and getSatelliteNumber returns as the same reference.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.SatelliteNumber;

/**
 * 查询具体使用卫星数命令
 */
public class CHCGetSatelliteUsedNumsEventArgs extends ReceiverDataEventArgs {

    SatelliteNumber mSatNum;

    public CHCGetSatelliteUsedNumsEventArgs(EnumReceiverCmd cmd, SatelliteNumber satNum) {
        super(cmd);
        mSatNum = satNum;
    }


    public SatelliteNumber getSatelliteNumber() {
        return mSatNum;
    }


}
