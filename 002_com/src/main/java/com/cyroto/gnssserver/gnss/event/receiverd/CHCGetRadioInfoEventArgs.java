/*
 * Event payload pairing a receiver command with a RadioInfo object, stored by the constructor and
 * returned as the same reference by getInfo.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.RadioInfo;

/**
 * 获取数传信息
 */
public class CHCGetRadioInfoEventArgs extends ReceiverDataEventArgs {
    RadioInfo info;

    public CHCGetRadioInfoEventArgs(EnumReceiverCmd cmd, RadioInfo info) {
        super(cmd);
        this.info = info;
    }

    public RadioInfo getInfo() {
        return info;
    }
}
