/*
 * Keeps one Bluetooth link to a receiver for the whole process. btConnect looks up a bonded device
 * by name. connecting closes any earlier link, opens an RFCOMM socket and starts a daemon read
 * thread that posts every block it receives. SendCmd writes through the stored output stream. The
 * read thread and btDisconnect share the volatile mbAllowRead flag, so a link dropped from the far
 * side posts a lost-link status while one closed through btDisconnect posts nothing more.
 * Connection outcomes reach callers as ConnectStatusEventArgs on App.BUS; btConnect's return value
 * only says whether an attempt was started.
 */
package com.cyroto.gnssserver.device.iomng.bt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.data.CMD;
import com.cyroto.gnssserver.gnss.event.ConnectStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.ReceiverDataEventArgs;
import com.cyroto.log.logger.L;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * The receiver over Bluetooth (serial port profile): connects to a bonded device by name, posts
 * ConnectStatusEventArgs on App.BUS, and each block of bytes the receiver sends as a
 * ReceiverDataEventArgs, as MyWifiManager does for Wi-Fi.
 */
public class MyBluetoothManager {

    /**
     * Service record UUID passed to createRfcommSocketToServiceRecord; the remote device must
     * offer a record with this UUID for connect() to succeed.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Created lazily by getInstance; volatile so that a thread taking the unlocked fast path there
     * sees a fully built object.
     */
    private static volatile MyBluetoothManager instance = null;

    /**
     * Set only after connect() succeeded, and cleared by btDisconnect or a failed connect.
     */
    private BluetoothSocket mSocket;
    /**
     * Output stream of the current link, read by SendCmd; null means no link, and SendCmd then
     * returns false.
     */
    private OutputStream mOut;
    private Thread mReadThread;
    /**
     * Cleared by btDisconnect before the socket is closed, so the read thread can tell a
     * deliberate close (flag already false) from a lost link (flag still true when reading stops).
     */
    private volatile boolean mbAllowRead = false;

    private MyBluetoothManager() {
    }

    /**
     * Double-checked locking: the first test skips the lock once the instance exists, and the
     * second test inside the lock stops two threads that both saw null from building two
     * instances.
     */
    public static MyBluetoothManager getInstance() {
        if (instance == null) {
            synchronized (MyBluetoothManager.class) {
                if (instance == null) {
                    instance = new MyBluetoothManager();
                }
            }
        }
        return instance;
    }

    /**
     * Fetched on every call rather than cached; it is null on hardware without Bluetooth, which
     * isBtEnable and bondedDevice test for.
     */
    private BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isBtEnable() {
        return adapter() != null && adapter().isEnabled();
    }

    /**
     * Linear search of the bonded set; the first device whose name matches exactly or whose MAC
     * matches ignoring case is returned. A null argument switches off that half of the test, and
     * no adapter or no match gives null.
     */
    private BluetoothDevice bondedDevice(String name, String mac) {
        if (adapter() == null) {
            return null;
        }
        for (BluetoothDevice d : adapter().getBondedDevices()) {
            if ((name != null && name.equals(d.getName())) || (mac != null && mac.equalsIgnoreCase(d.getAddress()))) {
                return d;
            }
        }
        return null;
    }

    public boolean isBtNameBonded(String name) {
        return bondedDevice(name, null) != null;
    }

    public boolean isBtMacBonded(String mac) {
        // A null mac returns false without searching.
        return mac != null && bondedDevice(null, mac) != null;
    }

    public String getMacByName(String name) {
        BluetoothDevice d = bondedDevice(name, null);
        // Empty string, not null, when no bonded device has that name.
        return d == null ? "" : d.getAddress();
    }

    /** Connects to the bonded device of that name in a thread (or here when inThread is false). */
    public boolean btConnect(final String name, boolean inThread) {
        // The lookup and the enabled check run on the caller's thread, so a missing device or a
        // disabled adapter posts a failed status at once and returns false without starting a
        // thread.
        final BluetoothDevice device = bondedDevice(name, null);
        if (device == null || !isBtEnable()) {
            App.BUS.post(new ConnectStatusEventArgs(false));
            return false;
        }
        Runnable connect = new Runnable() {
            @Override
            public void run() {
                connecting(device);
            }
        };
        // With inThread false the blocking socket connect runs on the caller's thread and holds it
        // until connect() returns or throws; in both cases true only means an attempt began.
        if (inThread) {
            new Thread(connect, "---Bluetooth connect---").start();
        } else {
            connect.run();
        }
        return true;
    }

    private void connecting(BluetoothDevice device) {
        // Closes any previous link first, which also clears mbAllowRead so the old read thread
        // ends without posting a lost-link event.
        btDisconnect();
        BluetoothSocket socket = null;
        try {
            // Discovery is cancelled first, because a discovery still running on the adapter slows
            // an RFCOMM connection.
            adapter().cancelDiscovery();
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
            // Fields are assigned only after connect() returned, so a failed attempt leaves mOut
            // null and SendCmd returning false.
            mSocket = socket;
            mOut = socket.getOutputStream();
            startReadThread(socket.getInputStream());
            App.BUS.post(new ConnectStatusEventArgs(true));
        } catch (IOException e) {
            L.printException(e);
            mSocket = null;
            // The local socket is closed here because mSocket was never given it when connect()
            // itself threw.
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ce) {
                    L.printException(ce);
                }
            }
            App.BUS.post(new ConnectStatusEventArgs(false));
        }
    }

    private void startReadThread(final InputStream in) {
        mbAllowRead = true;
        mReadThread = new Thread("---Bluetooth read---") {
            @Override
            public void run() {
                // One 4096-byte buffer is reused for every read; each post copies only the n bytes
                // just read, so a listener's array is not overwritten by the next read.
                byte[] buffer = new byte[4096];
                try {
                    int n;
                    // The flag is checked before each read. The loop ends when the flag is
                    // cleared, at end of stream (-1), or through IOException once the socket is
                    // closed; a zero-byte read posts nothing.
                    while (mbAllowRead && (n = in.read(buffer)) >= 0) {
                        if (n > 0) {
                            App.BUS.post(new ReceiverDataEventArgs(Arrays.copyOf(buffer, n)));
                        }
                    }
                } catch (IOException e) {
                    L.printException(e);
                }
                // the link was lost, unless it was closed on purpose
                if (mbAllowRead) {
                    // Clearing the flag here stops the lost-link status from being posted twice;
                    // this two-argument status is posted only on this path, never by a failed
                    // connect.
                    mbAllowRead = false;
                    App.BUS.post(new ConnectStatusEventArgs(false, true));
                }
            }
        };
        // Daemon, so a read still blocked does not keep the process alive.
        mReadThread.setDaemon(true);
        mReadThread.start();
    }

    public void btDisconnect() {
        // Clearing the flag before closing is the order the read thread relies on: the close makes
        // its blocked read throw, and it then sees false and posts nothing. With no link open,
        // only the flag and mOut are reset.
        mbAllowRead = false;
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException e) {
                L.printException(e);
            }
            mSocket = null;
        }
        mOut = null;
    }

    public boolean SendCmd(CMD cmd) {
        // Read once into a local, so a btDisconnect on another thread that nulls mOut cannot cause
        // a null dereference between the check and the write; a stream closed meanwhile throws
        // IOException and gives false.
        OutputStream out = mOut;
        if (out == null || cmd == null || cmd.cmd == null) {
            return false;
        }
        try {
            out.write(cmd.cmd);
            out.flush();
            return true;
        } catch (IOException e) {
            L.printException(e);
            return false;
        }
    }
}
