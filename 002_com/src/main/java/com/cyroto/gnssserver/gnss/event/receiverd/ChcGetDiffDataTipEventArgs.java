/*
 * Carries only the receiver command; no fields are added, so type and command make the whole
 * event.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

/**
 * 追踪差分状态时事件接收参数界面
 */
public class ChcGetDiffDataTipEventArgs extends ReceiverDataEventArgs {

    public ChcGetDiffDataTipEventArgs(EnumReceiverCmd cmd) {
        super(cmd);
    }

}
