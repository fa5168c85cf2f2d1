/*
 * Runs a differential data stream over a plain TCP socket. connect() checks the port and starts
 * ThreadLoginServer, which connects with a 5 s timeout and, if it is still current, installs the
 * socket and streams and starts ThreadRead and ThreadWrite. The reader forwards received bytes as
 * DiffDataEventArgs. When not in direct mode it first looks for the caster's "ICY 200 OK" or "401
 * UNAUTHORIZED" reply to set the login state. The writer sends entries from the inherited datas
 * queue. Instance-level synchronization and the threadLoginServer, threadRead and threadWrite
 * fields let superseded threads exit, and closeNet tears down the socket, streams and flags.
 */
package com.cyroto.gnssserver.device.protocol;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.gnss.data.diff.EnumPdaDiffStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.event.DiffConnectEventArgs;
import com.cyroto.gnssserver.gnss.event.GetTransmissionInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.DiffDataEventArgs;
import com.cyroto.gnssserver.utils.UtilByte;
import com.cyroto.log.logger.L;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

/**
 * 差分管理
 */
public class DiffTcpOperate extends DiffOperate {
    private Socket socket = null;

    /**
     * When true, login succeeds as soon as the socket connects, and received bytes are neither
     * checked for caster replies nor posted as GetTransmissionInfoEventArgs.
     */
    protected boolean isDirect = false;

    /**
     * Each worker thread compares itself with its field and stops acting once replaced or cleared.
     */
    ThreadLoginServer threadLoginServer = null;
    ThreadRead threadRead = null;
    ThreadWrite threadWrite = null;

    @Override
    public synchronized boolean connect() {
        boolean isSuccess = false;
        try {
            mLoginStatue = EnumPdaDiffStatus.LOGINING;
            // Clearing these fields makes any running reader or writer fail its identity check and
            // exit.
            threadRead = null;
            threadWrite = null;
            closeNet();
            diffDataInfo = DiffConnectManager.getInstance().getDiffDataInfo();
            addressInfo = diffDataInfo.getAddressInfo();

            // The valid range is 0 to 65535; for example, a port of -1 or 70000 posts false and
            // returns false with no thread started.
            if (addressInfo.getPort() < 0 || addressInfo.getPort() > 65535) {
                L.d(DiffTcpOperate.class.getName() + "Port less than 0！");
                App.BUS.post(new DiffConnectEventArgs(false));
                return isSuccess;
            }

        } catch (Exception e) {
            L.printException(e);
        }

        try {
            threadLoginServer = new ThreadLoginServer();
            threadLoginServer.start();
            // True means only that the login thread started; the result is posted later.
            isSuccess = true;
        } catch (Exception e) {
            L.d(getClass().getName() + "Login Server Exception！");
            L.printException(e);
        }

        return isSuccess;
    }

    @Override
    public synchronized void disConnect() {
        // A login thread still connecting sees it is no longer current, so it closes its socket or
        // stays silent on failure.
        threadLoginServer = null;
        closeNet();
        mLoginStatue = EnumPdaDiffStatus.DIS_LOGIN;
    }

    /**
     * Failure path used by the login thread: it posts false, closes everything and marks the
     * connection as an exception.
     */
    void printException(Exception e) {
        App.BUS.post(new DiffConnectEventArgs(false));
        closeNet();
        mLoginStatue = EnumPdaDiffStatus.EXCEPTION_DIS_LOGIN;
        L.printException(e);
    }

    /**
     * 关闭网络连接
     */
    public void closeNet() {
        // Closing the socket first makes a reader blocked in read throw, so its loop ends.
        try {
            if (socket != null) {
                socket.close();
                socket = null;
            }
            if (mOut != null) {
                mOut.close();
                mOut = null;
            }
            if (mIn != null) {
                mIn.close();
                mIn = null;
            }
            stopReadWrite();
        } catch (IOException e) {
            e.printStackTrace();
            L.printException(e);
        }
    }

    /**
     * The reader and writer each run until the flags are cleared or their field points elsewhere.
     */
    void startReadWrite() {
        try {
            isRead = true;
            isWrite = true;
            threadRead = new ThreadRead();
            threadRead.start();
            threadWrite = new ThreadWrite();
            threadWrite.start();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    void stopReadWrite() {
        isRead = false;
        isWrite = false;
    }

    /**
     * 读
     */
    class ThreadRead extends Thread {
        /**
         * The buffer is reused, so each read is copied through UtilByte.get before posting.
         */
        byte[] bufferBytes = new byte[4096];

        @Override
        public void run() {
            int len;
            while (isRead && threadRead == this) {
                try {
                    if (socket != null && !socket.isClosed()
                            && socket.isConnected() && !socket.isInputShutdown()) {
                        // read blocks; a return of -1 at end of stream goes to lostConnect.
                        len = mIn.read(bufferBytes);
                        if (len > 0) {
                            byte[] bts = UtilByte.get(bufferBytes, 0, len);
                            postData(bts);
                            Thread.sleep(50);
                        } else {
                            lostConnect();
                        }
                    } else {
                        lostConnect();
                    }
                } catch (Exception e) {
                    lostConnect();
                    L.printException(e);
                }
            }
        }

        void lostConnect() {
            synchronized (DiffTcpOperate.this) {
                // A reader replaced by a newer connection leaves the shared state alone.
                if (threadRead != this) {
                    return;
                }
                // Loss is reported only after a successful login.
                if (mLoginStatue == EnumPdaDiffStatus.LOGIN_SUCCESED) {
                    App.BUS.post(new DiffConnectEventArgs(false));
                }

                // closeNet clears isRead, which ends this reader's loop.
                closeNet();
            }
        }

        private void postData(byte[] bt) {
            String rec = new String(bt);
            if (!isDirect)//不是直连模式
            {
                // The chunk holding the caster's success reply is consumed and not forwarded.
                if (rec.trim().contains("ICY 200 OK")) {
                    mLoginStatue = EnumPdaDiffStatus.LOGIN_SUCCESED;
                    App.BUS.post(new DiffConnectEventArgs(true));
                    L.d(DiffTcpOperate.class.getName() + "tcp direct login succeed！");
                    return;
                }

                // Rejection posts false and closes the connection, and the reader loop then ends.
                if (rec.trim().contains("401 UNAUTHORIZED")) {
                    App.BUS.post(new DiffConnectEventArgs(false));
                    closeNet();
                    return;
                }
            }


            // All other data goes to the receiver, and outside direct mode it is also posted as
            // transmission info.
            App.BUS.post(new DiffDataEventArgs(EnumReceiverCmd.RECEIVER_CMD_SEND_DIFF_DATA, bt));

            if (!isDirect)// 不是直连模式
                App.BUS.post(new GetTransmissionInfoEventArgs(bt));

        }

    }

    class ThreadLoginServer extends Thread {

        @Override
        public void run() {
            super.run();
            // The socket goes into the shared field only after the identity check under the lock.
            Socket s = new Socket();
            try {
                socAddress = new InetSocketAddress(addressInfo.getIp(), addressInfo.getPort());
                // Waits at most 5000 ms for the connection.
                s.connect(socAddress, 5000);
            } catch (Exception e) {
                L.e(DiffTcpOperate.class.getName() + "socket Exception！");
                synchronized (DiffTcpOperate.this) {
                    // A failure is reported only while this login is still current.
                    if (threadLoginServer == this) {
                        printException(e);
                    }
                }
                return;
            }

            synchronized (DiffTcpOperate.this) {
                // A login that was disconnected or replaced meanwhile drops its socket.
                if (threadLoginServer != this) {
                    try {
                        s.close();
                    } catch (IOException e) {
                        L.printException(e);
                    }
                    return;
                }
                socket = s;

                // In direct mode there is no caster handshake, so the connection alone counts as
                // login.
                if (isDirect)//直连模式
                {
                    mLoginStatue = EnumPdaDiffStatus.LOGIN_SUCCESED;
                    App.BUS.post(new DiffConnectEventArgs(true));
                    L.d(DiffTcpOperate.class.getName() + "tcp direct login succeed！");
                }

                try {
                    // The streams are opened under the lock before startReadWrite, so both threads
                    // start with mIn and mOut set.
                    mIn = new DataInputStream(socket.getInputStream());
                    mOut = new DataOutputStream(socket.getOutputStream());
                } catch (Exception e) {
                    printException(e);
                    return;
                }

                startReadWrite();
            }
        }

    }

    /**
     * 写
     */
    class ThreadWrite extends Thread {

        @Override
        public void run() {
            byte[] bs;
            try {
                while (isWrite && threadWrite == this) {
                    // The writer ends once closeNet has cleared the socket or stream.
                    if (socket == null || mOut == null) {
                        return;
                    }
                    if (datas.size() <= 0) {
                        try {
                            sleep(100);
                        } catch (InterruptedException e) {
                            L.printException(e);
                        }
                        continue;
                    }
                    if (datas.size() > 0) {
                        synchronized (datas) {
                            if (datas.size() <= 0) {
                                continue;
                            }
                            bs = datas.remove(0);
                            if (bs == null || bs.length < 1) {
                                continue;
                            }
                        }
                        // The flag is checked again after dequeuing, because closeNet may have run
                        // meanwhile; the item is then dropped.
                        if (!isWrite) {
                            return;
                        }

                        writes(bs);//发送消息

                    }
                    try {
                        // Waits 10 s after each write, so at most one queued item is sent per 10
                        // s; an empty queue is polled every 100 ms instead.
                        this.sleep(10 * 1000);
                    } catch (InterruptedException e) {
                        L.printException(e);
                    }
                }

            } catch (Exception e) {
                L.printException(e);
            }
        }

        /**
         * 写数据
         */
        void writes(byte[] data) {
            // With no stream the data is dropped.
            if (mOut == null) {
                return;
            }

            try {
                mOut.write(data);
                mOut.flush();
            } catch (IOException e) {
                e.printStackTrace();
                L.printException(e);
            }
        }

    }

    /**
     * Set by the login thread, then closed and set to null in closeNet.
     */
    private DataInputStream mIn;
    private DataOutputStream mOut;
    /**
     * Address of the last connect attempt, built from addressInfo.
     */
    SocketAddress socAddress;
}
