/*
 * Wi-Fi connection that passes connect, disconnect and command writes straight to MyWifiManager.
 */
package com.cyroto.gnssserver.gnss.connection;

import android.content.Context;

import com.cyroto.gnssserver.data.CMD;
import com.cyroto.gnssserver.device.iomng.wifi.MyWifiManager;
import com.cyroto.gnssserver.gnss.IGnssConnection;

/**
 * wifi connection.
 */

public class WifiConnection implements IGnssConnection
{
    @Override
    public boolean connect(Context context)
    {
        return MyWifiManager.getInstance().connect();
    }

    @Override
    public void disConnect()
    {
        MyWifiManager.getInstance().disConnect();
    }

    @Override
    public boolean writeDataToDevice(CMD cmd)
    {
        return MyWifiManager.getInstance().sendWifiCmd(cmd);
    }

    @Override
    public void setUpdateFrequency(long mUpdateTime, float mUpdateDistance)
    {

    }
}
