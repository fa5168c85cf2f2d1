/*
 * Event payload pairing a receiver command with an EnumDataFrequency value; the base class keeps
 * the command and this class keeps the frequency for getEnumDataFrequency.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

/**
 * 获取结果记录率
 */
public class CHCGetPosDataFrequencyEventArgs extends ReceiverDataEventArgs {

    EnumDataFrequency mEnumDataFrequency;

    public CHCGetPosDataFrequencyEventArgs(EnumReceiverCmd cmd, EnumDataFrequency enumDataFrequency) {
        super(cmd);

        mEnumDataFrequency = enumDataFrequency;
    }


    public EnumDataFrequency getEnumDataFrequency() {
        return mEnumDataFrequency;
    }
}
