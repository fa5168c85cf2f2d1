package com.cyroto.gnssserver.gnss;

import android.content.Context;

import com.cyroto.gnssserver.data.CMD;

/**
 * Transport to a GNSS receiver. Only the Android implementation acts on setUpdateFrequency.
 */
public interface IGnssConnection
{
    boolean connect(Context context);

    void disConnect();

    /**
     * write cmd to device.
     * @param cmd
     * @return true: send true else false
     */
    boolean writeDataToDevice(CMD cmd);
    /**
     * 设置位置更新的最小时间间隔与最小距离
     */
    void setUpdateFrequency(long mUpdateTime, float mUpdateDistance);
}
