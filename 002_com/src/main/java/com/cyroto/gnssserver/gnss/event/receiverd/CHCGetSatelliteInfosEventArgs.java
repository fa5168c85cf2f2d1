/*
 * Event payload pairing a receiver command with a SatelliteInfo array.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.SatelliteInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

/**
 * 卫星信息事件
 */
public class CHCGetSatelliteInfosEventArgs extends ReceiverDataEventArgs {


    SatelliteInfo[] mSatelliteInfos;


    public CHCGetSatelliteInfosEventArgs(EnumReceiverCmd cmd, SatelliteInfo[] satelliteInfos) {
        super(cmd);
        mSatelliteInfos = satelliteInfos;
    }

    /**
     * Returns the constructor's array reference itself, not a copy, so element edits are shared;
     * null passes through.
     */
    public SatelliteInfo[] getSatelliteInfos() {
        return mSatelliteInfos;
    }


}
