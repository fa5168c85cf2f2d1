/*
 * Pairs a receiver command with an NmeaData array.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaData;

/**
 * 获取接收机支持的NMEA信息
 */
public class CHCGetNMEAOutputListEventArgs extends ReceiverDataEventArgs {
    /**
     * NMEA信息数组
     */
    NmeaData[] NmeaDataArray;

    public CHCGetNMEAOutputListEventArgs(EnumReceiverCmd cmd, NmeaData[] nmeaDataArray) {
        super(cmd);

        NmeaDataArray = nmeaDataArray;
    }

    /**
     * Returns the same array reference passed to the constructor, so element changes are shared
     * with its caller; null passes through.
     */
    public NmeaData[] getChcNmeaDataArray() {
        return NmeaDataArray;
    }
}
