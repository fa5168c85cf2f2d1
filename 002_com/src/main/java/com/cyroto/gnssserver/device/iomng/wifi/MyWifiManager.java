/*
 * Singleton that keeps one TCP connection to the Wi-Fi gateway and relays its traffic over the app
 * event bus. connect starts a thread that runs connecting, which tears down any old link and then
 * tries up to three times to reach the gateway IP on the set port. On success it wraps the socket
 * streams and starts a ThreadReadNet reader, which posts every received chunk as
 * ReceiverDataEventArgs. Status changes go out as ConnectStatusEventArgs. sendWifiCmd writes on
 * the caller's thread, and disConnect stops the reader before closing the socket and streams.
 */
package com.cyroto.gnssserver.device.iomng.wifi;

import android.content.Context;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.data.CMD;
import com.cyroto.gnssserver.gnss.event.ConnectStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.ReceiverDataEventArgs;
import com.cyroto.gnssserver.utils.UtilWifi;
import com.cyroto.log.logger.L;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.Arrays;

/**
 * Wifi操作管理类
 */
public class MyWifiManager {
    final String TAG = "MyWifiManager";
    private static volatile MyWifiManager instance = null;

    private MyWifiManager() {
    }

    public static MyWifiManager getInstance() {
        if (instance == null) {
            synchronized (MyWifiManager.class) {
                if (instance == null) {
                    instance = new MyWifiManager();
                }
            }
        }
        return instance;
    }

    /**
     * Connect timeout in milliseconds for each attempt, so three failed attempts can take about 15
     * seconds.
     */
    public static final int TIME_OUT = 5 * 1000;
    private ThreadReadNet threadRead;
    private DataInputStream mIn;
    /**
     * Guard for the read loop. It is set before a reader starts and cleared by disConnect, and it
     * is also passed on as the toast flag when the current reader loses the link.
     */
    boolean mbAllowRead = false;

    private DataOutputStream mOut;
    Socket mSocket;
    public static String LAST_GATE_IP = getGateIp();
    public int port = 10000;

    public String getWifiConnectedSSID(Context context) {
        String ssid = (new UtilWifi(context)).getConnectedSSID();
        // A reported SSID of "0x" is treated as no SSID and returned as an empty string.
        if (ssid.equalsIgnoreCase("0x")) ssid = "";
        return ssid;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /**
     * 连接Wifi
     */
    public boolean connect() {
        // Always returns true at once; the real outcome arrives later as a ConnectStatusEventArgs
        // on the bus.
        connectInThread();
        return true;
    }

    public void connectInThread() {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    connecting();
                } catch (Exception e) {
                    L.printException(e);
                }
            }
        });
        t.start();
    }

    /**
     * 启动Read线程
     */
    private void startReadThread() {
        // Set before the new thread starts so that its loop condition holds on the first check.
        mbAllowRead = true;
        // destroy read thread
        if (threadRead != null && threadRead.isAlive()) {
            threadRead.interrupt();
            threadRead = null;
        }//end if
        threadRead = new ThreadReadNet();
        threadRead.start();

    }

    /**
     * 获取Wifi连接状态
     *
     * @return boolean
     */
    public boolean isConnected() {
        return mSocket != null && mSocket.isConnected();
    }

    public void connecting() {
        // Closing first means a reconnect never leaves an earlier socket or reader running beside
        // the new one.
        disConnect();
        connectBySocketAddress(1);
        if (mSocket == null) {
            connectBySocketAddress(2);
        }
        if (mSocket == null) {
            connectBySocketAddress(3);
        }

        // Only a total failure posts a failure event; a socket that exists but reports that it is
        // not connected is just logged.
        if (mSocket == null) {
            L.d("wifi connect failure");
            App.BUS.post(new ConnectStatusEventArgs(false));
        } else if (mSocket.isConnected()) {
            try {
                L.d("wifi connect succeed,get Stream");
                mOut = new DataOutputStream(mSocket.getOutputStream());
                mIn = new DataInputStream(mSocket.getInputStream());
                startReadThread();
                App.BUS.post(new ConnectStatusEventArgs(true));
            } catch (Exception e) {
                e.printStackTrace();
                L.printException(e);
            }
        }else {
            L.d("wifi connect failure");
        }
    }

    /**
     * Each attempt builds a fresh socket and resolves the gateway IP again. On IOException mSocket
     * is set to null, which tells connecting to make the next attempt.
     */
    private void connectBySocketAddress(int times) {
        try {
            mSocket = new Socket();
            mSocket.connect(getSocketAddress(), TIME_OUT);
        } catch (IOException e) {
            L.d("wifi connect exception" + times + "times.");
            mSocket = null;
            e.printStackTrace();
            L.printException(e);
        }
    }

    /**
     * 断开Wifi连接
     */
    public void disConnect() {
        mbAllowRead = false;
        // destroy read thread
        if (threadRead != null) {
            threadRead.interrupt();
            threadRead = null;
        }//end if

        // Each shutdown and close step has its own try, so one failing step does not skip the
        // rest. The fields are cleared afterwards in every case.
        if (mSocket != null) {
            try {
                if (!mSocket.isInputShutdown()) mSocket.shutdownInput();
            } catch (Exception e) {
                e.printStackTrace();
                L.printException(e);
            }
            try {
                if (!mSocket.isOutputShutdown()) mSocket.shutdownOutput();
            } catch (Exception e) {
                e.printStackTrace();
                L.printException(e);
            }
            try {
                mSocket.close();
            } catch (Exception e) {
                e.printStackTrace();
                L.printException(e);
            }
            try {
                if (mOut != null) {
                    mOut.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                L.printException(e);
            }
            try {
                if (mIn != null) {
                    mIn.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                L.printException(e);
            }

        }//end if
        mOut = null;
        mIn = null;
        mSocket = null;
    }

    /**
     * 获取网关IP
     *
     * @return String
     */
    public static String getGateIp() {
        LAST_GATE_IP = UtilWifi.getGateIp();
        return LAST_GATE_IP;
    }

    public class ThreadReadNet extends Thread {
        private ThreadReadNet() {
            super("---wifi read Thread---");
            setDaemon(true);
        }

        @Override
        public void run() {
            System.out.println(">Read Thread is Start<");
            // One 10 KB buffer is reused for every read, and each chunk is copied into an array of
            // exactly len bytes; for example, a 300-byte read posts a 300-byte array.
            final byte[] buf = new byte[1024 * 10];
            while (isConnected() && mbAllowRead) {
                try {
                    if (mIn != null) {
                        Arrays.fill(buf, (byte) 0);
                        int len = mIn.read(buf);
                        if (len >= 0) {
                            byte[] bufRead = new byte[len];
                            System.arraycopy(buf, 0, bufRead, 0, len);
                            App.BUS.post(new ReceiverDataEventArgs(bufRead));
                        } else {
                            // A negative length means the stream has ended. For example,
                            // shutdownInput in disConnect makes read return -1, and because
                            // disConnect has already cleared threadRead, readerLost then posts a
                            // disconnected status without a toast.
                            L.e("wifi read err, len: " + len);
                            readerLost();
                            break;
                        }
                    } else {
                        readerLost();
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    L.printException(e);
                    readerLost();
                    L.e("MyWifiManagernetRecieveMessage() error");
                    break;
                }
            }
            System.out.println(">Read Thread is End<");
        }

        private void readerLost() {
            // Only the current reader tears the connection down; a superseded one leaves the newer connection alone.
            if (threadRead == this) {
                connectionLost(mbAllowRead);
            } else if (threadRead == null) {
                App.BUS.post(new ConnectStatusEventArgs(false, false));
            }
        }
    }

    /**
     * Posts the lost event before disConnect clears the state, so listeners learn of the drop even
     * though disConnect itself posts nothing.
     */
    void connectionLost(boolean isShowToast) {
        App.BUS.post(new ConnectStatusEventArgs(false, isShowToast));//提示网络中断
        disConnect();
    }

    public SocketAddress getSocketAddress() {
        // Queries the gateway IP on each call, which also refreshes LAST_GATE_IP.
        return new InetSocketAddress(getGateIp(), port);
    }

    /**
     * 写入wifi控制码
     *
     * @param cmd 控制码
     * @return boolean
     */
    public boolean sendWifiCmd(CMD cmd) {
        if (cmd == null) {
            return false;
        }
        // Yields true only when the command was written. A missing stream or a failed write yields false.
        if (mOut != null) {
            try {
                mOut.write(cmd.cmd);
                mOut.flush();
                // A positive sleepTime holds the caller for that many milliseconds after the
                // write. An interrupted sleep is logged, and the send still counts as successful.
                if (cmd.sleepTime > 0) {
                    try {
                        Thread.sleep(cmd.sleepTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        L.printException(e);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                L.printException(e);
                return false;
            }
            return true;
        }

        return false;
    }
}
