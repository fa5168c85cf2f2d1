package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

/**
 * receiverData事件参数
 */
public interface IReceiverDataEventArgs {
    /**
     * 获取当前事件返回的指令
     */
    public EnumReceiverCmd getReceiverCmd();
}
