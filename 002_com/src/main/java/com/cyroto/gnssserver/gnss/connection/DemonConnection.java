/*
 * Connection backed by MyDemonManager that starts from a chosen BLH position or a default one.
 * Commands are accepted but never sent.
 */
package com.cyroto.gnssserver.gnss.connection;

import android.content.Context;

import com.cyroto.gnssserver.data.CMD;
import com.cyroto.gnssserver.device.iomng.demon.MyDemonManager;
import com.cyroto.gnssserver.gnss.IGnssConnection;
import com.cyroto.gnssserver.gnss.data.receiver.Position;
import com.cyroto.gnssserver.ui.controller.ConnectController;

/**
 * demon connection.
 */

public class DemonConnection implements IGnssConnection
{

    @Override
    public boolean connect(Context context)
    {
        Position p = ConnectController.EmUiParaCnn.getDesignatedBlh();
        // With no position chosen, the manager's default location is used.
        if (null == p)
        {
            MyDemonManager.getInstance().setDefaultDesignatedLocation();
        }
        else
        {
            MyDemonManager.getInstance().setDesignatedLocation(p.getX(), p.getY(), p.getZ());
        }
        return MyDemonManager.getInstance().connect();
    }

    @Override
    public void disConnect()
    {
        MyDemonManager.getInstance().disConnect();
    }

    @Override
    public boolean writeDataToDevice(CMD cmd)
    {
        // Reports success without sending anything, so callers cannot tell a write was dropped.
        return true;
    }

    @Override
    public void setUpdateFrequency(long mUpdateTime, float mUpdateDistance)
    {

    }


}
