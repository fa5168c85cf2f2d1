/*
 * Drives one GATT connection through its callbacks. connect opens the GATT, and the connected
 * state starts service discovery. Discovery picks the characteristic with mBleUuid and enables
 * notifications; the connected event is posted only after that descriptor write, or at once if the
 * write cannot be made. Commands are split into 20-byte pieces in mPending and written one at a
 * time, each next piece sent from the previous write's callback. setBleUuid must come before
 * discovery for its UUID to be looked for.
 */
package com.cyroto.gnssserver.device.iomng.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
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

    /**
     * volatile so that the double-checked lock in getInstance gives other threads the fully built
     * instance.
     */
    private static volatile MyBleManager instance = null;

    /**
     * Read only in onServicesDiscovered, so changing it after discovery does not affect the
     * current link.
     */
    private UUID mBleUuid = UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb");
    private BluetoothGatt mGatt;
    private BluetoothGattCharacteristic mCharacteristic;
    /**
     * Guarded, together with mWriting, by synchronizing on mPending, because SendCmd runs on
     * callers' threads while writes complete on the GATT callback thread.
     */
    private final java.util.ArrayDeque<byte[]> mPending = new java.util.ArrayDeque<>();
    /**
     * True while a piece is in flight; SendCmd starts writing only when this is false, otherwise
     * its pieces wait for the callback chain.
     */
    private boolean mWriting = false;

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
                // Nothing can be used until services are discovered; the connected event comes
                // later, once the characteristic is found.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // The event's second flag tells whether the characteristic had been found before
                // the drop.
                boolean wasConnected = mCharacteristic != null;
                mCharacteristic = null;
                synchronized (mPending) {
                    mPending.clear();
                    mWriting = false;
                }
                App.BUS.post(new ConnectStatusEventArgs(false, wasConnected));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // The first service that has a characteristic with mBleUuid is used.
            for (BluetoothGattService service : gatt.getServices()) {
                BluetoothGattCharacteristic c = service.getCharacteristic(mBleUuid);
                if (c != null) {
                    mCharacteristic = c;
                    gatt.setCharacteristicNotification(c, true);
                    // 0x2902 is the standard Client Characteristic Configuration descriptor;
                    // writing ENABLE_NOTIFICATION_VALUE to it makes the device send notifications,
                    // while setCharacteristicNotification only enables local delivery.
                    BluetoothGattDescriptor d = c.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                    if (d != null) {
                        d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        // When the write is queued, onDescriptorWrite posts the connected event;
                        // otherwise it is posted right below.
                        if (gatt.writeDescriptor(d)) {
                            return;
                        }
                    }
                    App.BUS.post(new ConnectStatusEventArgs(true));
                    return;
                }
            }
            L.e("BLE: no characteristic " + mBleUuid);
            App.BUS.post(new ConnectStatusEventArgs(false));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            App.BUS.post(new ConnectStatusEventArgs(true));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            synchronized (mPending) {
                // After a failed write or a disconnect mWriting is false, so a late callback does
                // not restart the queue.
                if (mWriting) {
                    writeNext(gatt, characteristic);
                }
            }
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
        // The result arrives in onConnectionStateChange, not in the return value.
        mGatt = device.connectGatt(context, false, mCallback);
        return mGatt != null;
    }

    public void disConnect() {
        mCharacteristic = null;
        synchronized (mPending) {
            mPending.clear();
            mWriting = false;
        }
        if (mGatt != null) {
            mGatt.disconnect();
            mGatt.close();
            mGatt = null;
        }
    }

    /** Writes a command in pieces of 20 bytes, the size of one BLE write. */
    public boolean SendCmd(CMD cmd) {
        // Local copies, so a disconnect on another thread cannot set the fields to null between
        // the check and their use.
        BluetoothGatt gatt = mGatt;
        BluetoothGattCharacteristic c = mCharacteristic;
        if (gatt == null || c == null || cmd == null || cmd.cmd == null) {
            return false;
        }
        boolean ok = true;
        synchronized (mPending) {
            // For example, a 45-byte command becomes pieces of 20, 20 and 5 bytes.
            for (int off = 0; off < cmd.cmd.length; off += 20) {
                byte[] piece = java.util.Arrays.copyOfRange(cmd.cmd, off, Math.min(cmd.cmd.length, off + 20));
                mPending.add(piece);
            }
            if (!mWriting) {
                // Returns false only if the first write is refused; a later piece that fails
                // clears the queue but reaches no caller.
                ok = writeNext(gatt, c);
            }
        }
        return ok;
    }

    /**
     * The caller must hold the mPending lock; an empty queue ends the write chain.
     */
    private boolean writeNext(BluetoothGatt gatt, BluetoothGattCharacteristic c) {
        byte[] piece = mPending.poll();
        if (piece == null) {
            mWriting = false;
            return true;
        }
        c.setValue(piece);
        mWriting = true; // before the write, as its callback may come at once
        if (!gatt.writeCharacteristic(c)) {
            mWriting = false;
            // The remaining pieces are dropped so that a partial command is not continued.
            mPending.clear();
            return false;
        }
        return true;
    }
}
