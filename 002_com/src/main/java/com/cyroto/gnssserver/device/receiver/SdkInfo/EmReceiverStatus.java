package com.cyroto.gnssserver.device.receiver.SdkInfo;

/**
 * Receiver states, from uninitialized through obtaining position info.
 */
public enum EmReceiverStatus
{
    // 未初始化
    UN_INIT,
    // 已初始化
    INIT,
    //未获取位置信息
    UN_GET_POSINFO,
    //重置位置信息
    RESET_POSINFO,
    //获取位置信息
    GET_POSINFO,

}
