/*
 * Event payload pairing a receiver command with a RadioChannelArray; the constructor passes the
 * command to ReceiverDataEventArgs and stores the list reference for getChannelList, without any
 * null check.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.RadioChannelArray;

/**
 * 获取数传频率列表
 */
public class CHCGetRadioChannelListEventArgs extends ReceiverDataEventArgs {
    RadioChannelArray channelList;

    public CHCGetRadioChannelListEventArgs(EnumReceiverCmd cmd, RadioChannelArray channelList) {
        super(cmd);
        this.channelList = channelList;
    }

    public RadioChannelArray getChannelList() {
        return channelList;
    }
}
