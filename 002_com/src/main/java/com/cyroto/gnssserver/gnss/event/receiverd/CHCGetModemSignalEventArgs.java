/*
 * Event payload pairing a receiver command with a ModemSignal object, which the constructor stores
 * unchecked, so a null argument comes back as null from getModemSignal.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ModemSignal;

/**
 * 获取modem信号强度
 */
public class CHCGetModemSignalEventArgs extends ReceiverDataEventArgs {

    ModemSignal mModemSignal;


    public CHCGetModemSignalEventArgs(EnumReceiverCmd cmd, ModemSignal modemSignal) {
        super(cmd);
        mModemSignal = modemSignal;
    }

    public ModemSignal getModemSignal() {
        return mModemSignal;
    }

}
