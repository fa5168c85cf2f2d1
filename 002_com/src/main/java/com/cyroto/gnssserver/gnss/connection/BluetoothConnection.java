/*
 * Reaches the receiver over classic Bluetooth through MyBluetoothManager, using the device chosen
 * in ConnectController. connect checks that a name is set and the MAC is bonded, records the
 * selection, then connects by name; writes and disconnects go straight to the manager.
 */
package com.cyroto.gnssserver.gnss.connection;

import android.content.Context;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.data.CMD;
import com.cyroto.gnssserver.device.iomng.bt.MyBluetoothManager;
import com.cyroto.gnssserver.gnss.IGnssConnection;
import com.cyroto.gnssserver.gnss.event.ConnectStatusEventArgs;
import com.cyroto.gnssserver.ui.controller.ConnectController;

/**
 * bluetooth connection .
 */

public class BluetoothConnection implements IGnssConnection
{

    @Override
    public boolean connect(Context context)
    {
        String curBluetoothName = ConnectController.EmUiParaCnn.getStrCurBtName();
        // An empty or null name, or an unbonded MAC, posts a failed status and returns false.
        if (curBluetoothName == null || curBluetoothName.isEmpty() || !MyBluetoothManager.getInstance().isBtMacBonded(ConnectController.EmUiParaCnn.getStrCurBtMac()))
        {
            App.BUS.post(new ConnectStatusEventArgs(false));
            return false;
        }
        // The MAC and name are saved as the selected device before connecting, even if the attempt
        // then fails.
        ConnectController.EmUiParaCnn.emSelectedBluetoothMac.setStrValue(ConnectController.EmUiParaCnn.getStrCurBtMac());
        ConnectController.EmUiParaCnn.emSelectedBluetoothName.setStrValue(ConnectController.EmUiParaCnn.getStrCurBtName());

        // Connects by name, not MAC, and posts no status event itself.
        return MyBluetoothManager.getInstance().btConnect(curBluetoothName, true);
    }

    @Override
    public void disConnect()
    {
        MyBluetoothManager.getInstance().btDisconnect();
    }

    @Override
    public boolean writeDataToDevice(CMD cmd)
    {
        return MyBluetoothManager.getInstance().SendCmd(cmd);
    }

    @Override
    public void setUpdateFrequency(long mUpdateTime, float mUpdateDistance)
    {

    }
}
