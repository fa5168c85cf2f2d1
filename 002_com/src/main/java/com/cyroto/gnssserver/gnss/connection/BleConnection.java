/*
 * Reaches the receiver over Bluetooth Low Energy through MyBleManager, using the Bluetooth name
 * and MAC kept in ConnectController. connect checks that a device is chosen and bonded, stores it
 * as the selection, then connects by MAC; writes and disconnects go straight to the manager.
 */
package com.cyroto.gnssserver.gnss.connection;

import android.content.Context;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.data.CMD;
import com.cyroto.gnssserver.device.iomng.ble.MyBleManager;
import com.cyroto.gnssserver.device.iomng.bt.MyBluetoothManager;
import com.cyroto.gnssserver.gnss.IGnssConnection;
import com.cyroto.gnssserver.gnss.event.ConnectStatusEventArgs;
import com.cyroto.gnssserver.ui.controller.ConnectController;

/**
 * ble connection.
 */

public class BleConnection implements IGnssConnection
{

    @Override
    public boolean connect(Context context)
    {
        String curBleName = ConnectController.EmUiParaCnn.getStrCurBtName();
        // Fails with a posted false status if no name is chosen or the MAC is not bonded.
        if (curBleName == null || curBleName.isEmpty() || !MyBluetoothManager.getInstance().isBtMacBonded(ConnectController.EmUiParaCnn.getStrCurBtMac()))
        {
            App.BUS.post(new ConnectStatusEventArgs(false));
            return false;
        }
        // The current MAC and name are stored as the selected device before the connect attempt,
        // so they are kept even if it fails.
        ConnectController.EmUiParaCnn.emSelectedBluetoothMac.setStrValue(ConnectController.EmUiParaCnn.getStrCurBtMac());
        ConnectController.EmUiParaCnn.emSelectedBluetoothName.setStrValue(ConnectController.EmUiParaCnn.getStrCurBtName());

        String bleMac = ConnectController.EmUiParaCnn.getStrCurBtMac();
        // The application context is used; the context argument is ignored.
        Context appContext = App.getInstance().getApplicationContext();
        // Unlike the failure path, no status event is posted here.
        return MyBleManager.getInstance().connect(appContext , bleMac);
    }

    @Override
    public void disConnect()
    {
        MyBleManager.getInstance().disConnect();
    }

    @Override
    public boolean writeDataToDevice(CMD cmd)
    {
        return MyBleManager.getInstance().SendCmd(cmd);
    }

    @Override
    public void setUpdateFrequency(long mUpdateTime, float mUpdateDistance)
    {

    }


}
