package com.cyroto.gnssserver.device.iomng.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.data.CMD;
import com.cyroto.gnssserver.gnss.event.ConnectStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.ReceiverDataEventArgs;
import com.cyroto.log.logger.L;

import java.util.UUID;

/**
 * The receiver over Bluetooth LE: one characteristic (its UUID from the device list) carries the
 * receiver's data by notification and the commands by write. Posts ConnectStatusEventArgs and
 * ReceiverDataEventArgs on App.BUS, as the other links do.
 */
public class MyBleManager {

    private static MyBleManager instance = null;

    private UUID mBleUuid = UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb");
    private BluetoothGatt mGatt;
    private BluetoothGattCharacteristic mCharacteristic;

    private MyBleManager() {
    }

    public static MyBleManager getInstance() {
        if (instance == null) {
            synchronized (MyBleManager.class) {
                if (instance == null) {
                    instance = new MyBleManager();
                }
            }
        }
        return instance;
    }

    public void setBleUuid(String uuid) {
        if (uuid != null && !uuid.isEmpty()) {
            mBleUuid = UUID.fromString(uuid);
        }
    }

    private final BluetoothGattCallback mCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                boolean wasConnected = mCharacteristic != null;
                mCharacteristic = null;
                App.BUS.post(new ConnectStatusEventArgs(false, wasConnected));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            for (BluetoothGattService service : gatt.getServices()) {
                BluetoothGattCharacteristic c = service.getCharacteristic(mBleUuid);
                if (c != null) {
                    mCharacteristic = c;
                    gatt.setCharacteristicNotification(c, true);
                    App.BUS.post(new ConnectStatusEventArgs(true));
                    return;
                }
            }
            L.e("BLE: no characteristic " + mBleUuid);
            App.BUS.post(new ConnectStatusEventArgs(false));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            if (value != null && value.length > 0) {
                App.BUS.post(new ReceiverDataEventArgs(value));
            }
        }
    };

    public boolean connect(Context context, String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || mac == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            App.BUS.post(new ConnectStatusEventArgs(false));
            return false;
        }
        disConnect();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        mGatt = device.connectGatt(context, false, mCallback);
        return mGatt != null;
    }

    public void disConnect() {
        mCharacteristic = null;
        if (mGatt != null) {
            mGatt.disconnect();
            mGatt.close();
            mGatt = null;
        }
    }

    /** Writes a command in pieces of 20 bytes, the size of one BLE write. */
    public boolean SendCmd(CMD cmd) {
        BluetoothGatt gatt = mGatt;
        BluetoothGattCharacteristic c = mCharacteristic;
        if (gatt == null || c == null || cmd == null || cmd.cmd == null) {
            return false;
        }
        boolean ok = true;
        for (int off = 0; off < cmd.cmd.length; off += 20) {
            byte[] piece = java.util.Arrays.copyOfRange(cmd.cmd, off, Math.min(cmd.cmd.length, off + 20));
            c.setValue(piece);
            ok &= gatt.writeCharacteristic(c);
        }
        return ok;
    }
}
