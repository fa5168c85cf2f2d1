/*
 * Runs a UDP session with a server. connect first tears down any earlier session, then starts a
 * login thread. That thread resolves the host, binds a DatagramSocket and starts a reader, a
 * writer and a 10-second heartbeat timer. After 5 s it posts a failure event if no login reply has
 * arrived. The reader accepts only datagrams from the resolved address, marks the login successful
 * on a matching reply and posts every '$'-prefixed packet on the app bus, while the writer drains
 * the inherited datas queue, sending at most one packet per 10 s. The isRead and isWrite flags and
 * the threadRead and threadWrite references are shared with closeNet, which clears the flags
 * before closing the socket so both loops end.
 */
package com.cyroto.gnssserver.device.protocol;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.gnss.data.diff.EnumPdaDiffStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.event.DiffConnectEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.DiffDataEventArgs;
import com.cyroto.gnssserver.utils.UtilByte;
import com.cyroto.log.logger.L;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * UDP连接方式
 */
public class DiffUdpOperate extends DiffOperate {


    /**
     * Bound in the login thread to the configured port; closeNet closes it and sets it to null,
     * which also ends the writer loop.
     */
    protected DatagramSocket mdSocket = null;
    /**
     * Reused for every receive and wraps mMsgBuf, so each datagram's bytes must be copied out
     * before the next receive overwrites them.
     */
    protected DatagramPacket mdPacketRcv = null;
    protected DatagramPacket mdPacketSend = null;
    /**
     * Resolved once per login; outgoing packets go to this address and incoming packets from any
     * other address are ignored.
     */
    protected InetAddress maddr = null;
    /**
     * A datagram longer than these 20480 bytes is cut to this size by DatagramSocket.receive.
     */
    protected byte[] mMsgBuf = new byte[20480];

    /**
     * Each start replaces these references, and the loops compare themselves against them, so a
     * thread left from an earlier connection stops instead of acting on the new one.
     */
    ThreadLoginServer threadLoginServer = null;
    ThreadRead threadRead = null;
    ThreadWrite threadWrite = null;

    /**
     * 连接
     *
     * @return true 正常连接
     */
    @Override
    public boolean connect() {
        // True means only that the login thread started; the actual login outcome arrives later as
        // a DiffConnectEventArgs on the bus.
        boolean result = false;
        try {
            // Stops any earlier session first so its threads, socket and heartbeat timer cannot
            // overlap the new one.
            closeNet();
            mLoginStatue = EnumPdaDiffStatus.LOGINING;
            diffDataInfo = DiffConnectManager.getInstance().getDiffDataInfo();
            addressInfo = diffDataInfo.getAddressInfo();
            // A port such as 70000 or -1 posts a failure event and returns false without starting
            // the login thread.
            if (addressInfo.getPort() < 0 || addressInfo.getPort() > 65535) {
                L.d(DiffTcpOperate.class.getName() + "Port less than 0！");
                App.BUS.post(new DiffConnectEventArgs(false));
                return result;
            }
        } catch (Exception e) {
            L.printException(e);
        }

        try {
            threadLoginServer = new ThreadLoginServer();
            threadLoginServer.start();
            result = true;
        } catch (Exception e) {
            L.e(getClass().getName() + "Login Server Exception！");
            L.printException(e);
        }
        return result;

    }


    @Override
    public void disConnect() {
        // closeNet leaves the state UN_LOGIN, so the following assignment makes a requested
        // disconnect end as DIS_LOGIN.
        this.closeNet();
        mLoginStatue = EnumPdaDiffStatus.DIS_LOGIN;
    }

    /**
     * Used by the login thread when setup fails: announces the failure, releases whatever was
     * opened, then logs.
     */
    void printException(Exception e) {
        App.BUS.post(new DiffConnectEventArgs(false));
        this.closeNet();
        L.printException(e);
    }

    /**
     * 关闭网络连接
     */
    public void closeNet() {
        mLoginStatue = EnumPdaDiffStatus.UN_LOGIN;
        // Clearing the flags first ends the read and write loops at their next check, and a reader
        // woken by the close below sees it was stopped on purpose.
        stopReadWrite();
        try {
            if (mdSocket != null) {
                mdSocket.close();
                mdSocket = null;
            }
            mdPacketRcv = null;
            mdPacketSend = null;
        } catch (Exception e) {
            e.printStackTrace();
            L.printException(e);
        }
        // The timer runs on its own thread, so it is cancelled here as well; otherwise it would
        // keep waking every 10 s after the session ends.
        if (tmkeeplive != null) {
            tmkeeplive.cancel();
            tmkeeplive = null;
        }
    }

    /**
     * 读写线程启动
     */
    void startReadWrite() {
        try {
            // Both flags are set before the threads start because each loop tests its flag first
            // and would exit at once if it were still false.
            isRead = true;
            isWrite = true;
            threadRead = new ThreadRead();
            threadRead.start();
            threadWrite = new ThreadWrite();
            threadWrite.start();
            startKeepliveTimer();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * Only posts a failure event when no login reply has arrived; it leaves the socket and threads
     * running.
     */
    void timeOutClose() {
        try {
            if (mLoginStatue != EnumPdaDiffStatus.LOGIN_SUCCESED) {
                App.BUS.post(new DiffConnectEventArgs(false));
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    void stopReadWrite() {
        isRead = false;
        isWrite = false;
    }

    /**
     * 定时向服务器发送心跳包
     */
    private Timer tmkeeplive;

    /**
     * Any previous timer is cancelled first so repeated starts never leave two timers; the daemon
     * timer first fires 10 s after start, then every 10 s, and skips sending while isWrite is
     * false.
     */
    void startKeepliveTimer() {
        if (tmkeeplive != null) {
            tmkeeplive.cancel();
            tmkeeplive = null;
        }
        tmkeeplive = new Timer("Keeplive to Server", true);
        tmkeeplive.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    if (isWrite) {
                        sendKeeplive();
                    }
                } catch (Exception e) {
                    L.printException(e);
                }
            }
        }, 10 * 1000, 10 * 1000);
    }

    /**
     * Returns false when no heartbeat frame could be built, otherwise passes the frame to sendData
     * and returns true.
     */
    private boolean sendKeeplive() {
        boolean ret = false;
        byte[] sendcmd = getHeartPacketCmd();
        if (sendcmd != null && sendcmd.length > 0) {
            sendData(sendcmd);
            ret = true;
        }
        return ret;
    }

    /**
     * 生成心跳包
     *
     * @return ret
     */
    byte[] getHeartPacketCmd() {
        // Layout: 3 header bytes, a 16-bit payload length at offset 3, the payload from offset 5,
        // then three trailing bytes ending in CR LF; with the 8-byte payload the frame is 3 + 2 +
        // 8 + 3 = 16 bytes and freshCksum gets 13.
        byte[] ret = null;
        byte btHead[] = new byte[]{'$', 11, (byte) 0xF4};
        //包头 '$',0x07,(BYTE)0xF8 为服务器端维持心跳
        btHead[0] = (byte) 36;
        btHead[1] = 7;
        btHead[2] = (byte) 0xF8;
        byte btData[] = new byte[]{'h', 'u', 'a', 'c', 'e', 'n', 'a', 'v'};
        int nLenData = btData.length;
        if (nLenData > 0) {
            int nLenByte = 3 + 2 + nLenData + 3;
            ret = new byte[nLenByte];
            UtilByte.setByte(ret, 0, 3, btHead, 0);
            UtilByte.setByteInt16(ret, 3, nLenData);
            UtilByte.setByte(ret, 5, nLenData, btData, 0);
            UtilByte.freshCksum(ret, nLenByte - 3);
            ret[nLenByte - 2] = 0x0d;
            ret[nLenByte - 1] = 0x0a;
        }
        return ret;

    }

    class ThreadWrite extends Thread {
        @Override
        public void run() {
            try {
                // Runs until writing stops, closeNet nulls the socket or a newer writer takes over.
                while (isWrite && mdSocket != null && threadWrite == ThreadWrite.this) {
                    // An empty queue is polled every 100 ms without taking the lock.
                    if (datas.size() <= 0) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            L.printException(e);
                        }
                        continue;
                    }
                    if (datas.size() > 0) {
                        byte[] buffer;
                        // The size is checked again under the lock because another thread may have
                        // emptied the queue since the unlocked check; null or empty entries are
                        // dropped.
                        synchronized (datas) {
                            if (datas.size() <= 0) {
                                continue;
                            }
                            buffer = datas.remove(0);
                            if (buffer == null || buffer.length < 1) {
                                continue;
                            }
                        }
                        // A packet dequeued while a close is under way is dropped rather than
                        // sent.
                        if (!isWrite) {
                            break;
                        }
                        writes(buffer);
                    }

                    //发送完一包，休眠十秒
                    try {
                        // Because of this pause, three queued frames take about 20 s to leave: one
                        // at once, then one after each 10 s wait.
                        Thread.sleep(1000 * 10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        L.printException(e);
                    }
                }
            } catch (Exception e) {
                L.printException(e);
            }
        }

        void writes(byte[] data) {
            try {
                // A send failure is only logged, so the writer keeps running for later packets.
                mdPacketSend = new DatagramPacket(data, data.length, maddr, addressInfo.getPort());
                mdSocket.send(mdPacketSend);
            } catch (IOException e) {
                L.e("writes：UDP write data fault！！");
                L.printException(e);
            } catch (Exception e) {
                L.printException(e);
            }
        }
    }

    class ThreadRead extends Thread {

        @Override
        public void run() {
            // receive blocks until a datagram arrives or closeNet closes the socket, which makes
            // it throw an IOException.
            while (isRead) {
                if (mdSocket != null) {
                    int nLen;
                    try {
                        mdSocket.receive(mdPacketRcv);// 接收数据
                        nLen = mdPacketRcv.getLength();
                        if (nLen < 0) {
                            L.e("ThreadRead：nLen < 0");
                            closeNet();
                            App.BUS.post(new DiffConnectEventArgs(false));
                            break;
                        }
                    } catch (IOException e) {
                        L.e(getClass().getCanonicalName() + "netRecieveMessage Error!");
                        // A reader that closeNet stopped, or that a newer reader replaced, is not
                        // current, so it exits without posting a failure or closing the newer
                        // session's socket.
                        boolean current = isRead && threadRead == ThreadRead.this;
                        // The failure event is posted only for a session that had logged in.
                        if (current && mLoginStatue == EnumPdaDiffStatus.LOGIN_SUCCESED) {
                            App.BUS.post(new DiffConnectEventArgs(false));
                        }
                        if (current) {
                            closeNet();
                        }
                        L.printException(e);
                        break;
                    }

                    try {
                        postData(nLen);
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        L.printException(e);
                    } catch (Exception e) {
                        L.printException(e);
                    }
                } else {
                    // If the socket has been cleared, the reader closes the session, posts a
                    // failure event and stops.
                    closeNet();
                    App.BUS.post(new DiffConnectEventArgs(false));
                    L.e("ThreadRead：mdSocket is null");
                    break;
                }
            }

        }
        private void postData(int nLen){
            // Drops empty datagrams and any from another address, and drops everything while maddr
            // is null.
            if (nLen <= 0 || maddr == null || !maddr.equals(mdPacketRcv.getAddress())) {
                return;
            }
            // Only the received bytes are copied because mMsgBuf is reused by the next receive.
            byte[] bufRcv = new byte[nLen];// 数据缓冲区
            System.arraycopy(mdPacketRcv.getData(), 0, bufRcv, 0, nLen);

            String firstChar = new String(UtilByte.get(bufRcv, 0, 1));
            // Datagrams not starting with '$' are dropped.
            if ("$".equals(firstChar)) {
                // At least 29 bytes are needed to read the 4-byte port at offsets 25 to 28; the
                // reply logs in when that port is 0 or matches the configured one, e.g. 5000
                // against 5000, and is forwarded below either way.
                if (mLoginStatue != EnumPdaDiffStatus.LOGIN_SUCCESED && nLen >= 29 && bufRcv[1] == 4) {//4表示登录成功
                    int port = UtilByte.get32(UtilByte.get(bufRcv, 25, 29), 0);
                    if (port == 0 || port == diffDataInfo.getAddressInfo().getPort()) {
                        mLoginStatue = EnumPdaDiffStatus.LOGIN_SUCCESED;
                        App.BUS.post(new DiffConnectEventArgs(true));
                        L.d(ThreadRead.class.getName() + "apis login succeed！");
                    }
                    L.d("ThreadReadAPIS receiver data" + port);
                }
                //直接将data 传给解算服务
                App.BUS.post(new DiffDataEventArgs(EnumReceiverCmd.RECEIVER_CMD_SEND_DIFF_DATA,bufRcv));
            }
        }
    }

    class ThreadLoginServer extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                // Any failure here announces disconnection, closes and ends the thread before the
                // reader or writer starts.
                maddr = InetAddress.getByName(addressInfo.getIp());
                mdSocket = new DatagramSocket(addressInfo.getPort());
            } catch (UnknownHostException e) {
                DiffUdpOperate.this.printException(e);
                L.e(ThreadLoginServer.class.getName() + "UnknownHostException！");
                return;
            } catch (SocketException e) {
                DiffUdpOperate.this.printException(e);
                L.e(ThreadLoginServer.class.getName() + "SocketException！");
                return;
            } catch (Exception e) {
                DiffUdpOperate.this.printException(e);
                return;
            }

            // Must exist before startReadWrite because the reader passes it straight to receive.
            mdPacketRcv = new DatagramPacket(mMsgBuf, mMsgBuf.length);
            startReadWrite();

            try {
                // Gives the server 5 s to answer the login before timeOutClose checks the state.
                Thread.sleep(1000 * 5);
            } catch (InterruptedException e) {
                e.printStackTrace();
                L.printException(e);
            }
            timeOutClose();

        }
    }
}
