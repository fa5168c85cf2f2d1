/*
 * Keeps a differential-correction session through the RTCM SDK's WzRtcmManager. connect() reads
 * QxDiffInfo from DiffConnectManager and starts ThreadLoginServer, which builds the manager in the
 * background and, if it is still current, installs it and starts ThreadWrite. The writer takes GGA
 * sentences from the inherited datas queue. The first usable one registers mWzRtcmListener at that
 * position, and later ones go out through sendGGA. The listener forwards RTCM bytes as
 * DiffDataEventArgs and turns status codes into mLoginStatue and DiffConnectEventArgs. connect,
 * disConnect and login completion lock on DiffQxOperate.class, so they are serialised across every
 * instance, and thread identity checks make superseded threads quit.
 */
package com.cyroto.gnssserver.device.protocol;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.gnss.data.diff.EnumPdaDiffStatus;
import com.cyroto.gnssserver.gnss.data.diff.QxDiffInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.event.DiffConnectEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.DiffDataEventArgs;
import com.cyroto.log.logger.L;
import com.cyrenex.android.common.util.NmeaLocationConversion;
import com.cyrenex.android.net.WzSdkSwitcher;
import com.qx.wz.exception.WzException;
import com.qx.wz.sdk.rtcm.RtcmSnippet;
import com.qx.wz.sdk.rtcm.WzRtcmCode;
import com.qx.wz.sdk.rtcm.WzRtcmFactory;
import com.qx.wz.sdk.rtcm.WzRtcmListener;
import com.qx.wz.sdk.rtcm.WzRtcmManager;
import com.qx.wz.util.internal.Ulog;

public class DiffQxOperate extends DiffOperate {
    /**
     * Volatile so the writer loop sees when it has been replaced; a ThreadWrite exits once this
     * field no longer refers to it.
     */
    volatile ThreadWrite mThreadWrite = null;
    /**
     * The login thread compares itself with this field to learn whether a later connect or a
     * disConnect has superseded it.
     */
    ThreadLoginServer mThreadLoginServer = null;
    QxDiffInfo mQxDiffInfo;
    /**
     * Only the login thread sets this after a successful setup; connect and disConnect close it
     * and set it to null.
     */
    private WzRtcmManager mWzRtcmManager;

    @Override
    public boolean connect() {
        synchronized (DiffQxOperate.class) {
            boolean isSuccess = false;
            // The login thread finishes its work only while the status is still LOGINING, so this
            // must be set before the new thread starts.
            mLoginStatue = EnumPdaDiffStatus.LOGINING;
            // Clearing the flags ends the old writer loop and makes the listener ignore late
            // callbacks from the old manager.
            stopReadWrite();
            if (mWzRtcmManager != null) {
                closeManager(mWzRtcmManager);
                mWzRtcmManager = null;
            }
            diffDataInfo = DiffConnectManager.getInstance().getDiffDataInfo();
            // Without configuration it posts a failure and returns false, and no login thread is
            // started.
            if (diffDataInfo == null || diffDataInfo.getQxDiffInfo() == null) {
                App.BUS.post(new DiffConnectEventArgs(false));
                return isSuccess;
            }
            mQxDiffInfo = diffDataInfo.getQxDiffInfo();

            try {
                mThreadLoginServer = new DiffQxOperate.ThreadLoginServer();
                mThreadLoginServer.start();
            } catch (Exception e) {
                L.d(getClass().getName() + "Login Server Exception！");
                L.printException(e);
                return isSuccess;
            }
            // True means only that the background login has started; the real outcome arrives
            // later as a DiffConnectEventArgs.
            isSuccess = true;
            return isSuccess;
        }
    }

    @Override
    public void disConnect() {
        synchronized (DiffQxOperate.class) {
            // A login thread still inside SDK setup sees DIS_LOGIN when it takes the lock, and
            // then closes its manager instead of installing it.
            mLoginStatue = EnumPdaDiffStatus.DIS_LOGIN;
            stopReadWrite();

            if (mWzRtcmManager != null) {

                try {
                    mWzRtcmManager.removeUpdate(mWzRtcmListener);
                    mWzRtcmManager.close();
                    mWzRtcmManager = null;
                } catch (Exception e) {
                    e.printStackTrace();
                    L.printException(e);
                }
            }

            if (mThreadLoginServer != null) {
                // Interrupting may not end the SDK call, but the identity check after setup keeps
                // this thread from installing anything.
                mThreadLoginServer.interrupt();
                mThreadLoginServer = null;
            }
        }
    }

    /**
     * Any exception is logged so that connect can go on with a fresh login.
     */
    private void closeManager(WzRtcmManager manager) {
        try {
            manager.removeUpdate(mWzRtcmListener);
            manager.close();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * One listener object serves every manager; the writer registers it on the first GGA, and
     * close paths remove it.
     */
    WzRtcmListener mWzRtcmListener = new WzRtcmListener() {

        @Override
        public void onRtcmDatachanged(RtcmSnippet snippet) {
            // Callbacks that arrive after stopReadWrite are dropped.
            if (isRead) {
                byte[] bt = snippet.getBuffer();
                if (bt != null) {
                    App.BUS.post(new DiffDataEventArgs(EnumReceiverCmd.RECEIVER_CMD_SEND_DIFF_DATA, bt));
                }
            }

        }

        @Override
        public void onStatusChanaged(final int code, String msg) {
            if (isRead) {
                WzRtcmCode wzRtcmCode = WzRtcmCode.getWzRtcmCode(code);
                // CONNECTED marks success and DISCONNECTED marks an exception. Identify-success,
                // connecting and RTCM-success change nothing. Every other code also marks an
                // exception, posts false and logs the message.
                switch (wzRtcmCode) {
                    case QXWZ_STATUS_NTRIP_USER_IDENTIFY_SUCCESS:
                        break;
                    case QXWZ_STATUS_NTRIP_CONNECTED:
                        mLoginStatue = EnumPdaDiffStatus.LOGIN_SUCCESED;
                        App.BUS.post(new DiffConnectEventArgs(true));
                        break;
                    case QXWZ_STATUS_NTRIP_DISCONNECTED:
                        mLoginStatue = EnumPdaDiffStatus.EXCEPTION_DIS_LOGIN;
                        App.BUS.post(new DiffConnectEventArgs(false));
                        break;
                    case QXWZ_STATUS_NTRIP_CONNECTING:
                        break;
                    case QXWZ_STATUS_NTRIP_RTCM_SUCCESS:
                        break;
                    default:
                        mLoginStatue = EnumPdaDiffStatus.EXCEPTION_DIS_LOGIN;
                        App.BUS.post(new DiffConnectEventArgs(false));
                        L.e("QX RTCM:" + msg);
                        break;
                }
            }


        }

    };

    /**
     * Only a writer thread is needed, because RTCM data comes in through the listener; isRead is
     * set so that listener forwards it.
     */
    void startReadWrite() {
        try {
            isRead = true;
            isWrite = true;
            mThreadWrite = new ThreadWrite();
            mThreadWrite.start();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * Clears the flags only; the running threads stop at their next loop check.
     */
    void stopReadWrite() {
        isRead = false;
        isWrite = false;
    }

    /**
     * 写
     */
    class ThreadWrite extends Thread {

        @Override
        public void run() {
            byte[] bs;
            String gga;
            String[] ggas;
            boolean isFirst = true;
            try {
                // The loop runs while writing is enabled and this is the current writer.
                while (isWrite && mThreadWrite == this) {
                    // With an empty queue it polls every 100 ms.
                    if (datas.size() <= 0) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            L.printException(e);
                        }
                        continue;
                    }
                    if (datas.size() > 0) {
                        synchronized (datas) {
                            // Size is checked again under the lock, since the queue may change
                            // between the unlocked check and here.
                            if (datas.size() <= 0) {
                                continue;
                            }
                            bs = datas.remove(0);
                            if (bs == null || bs.length < 1) {
                                continue;
                            }
                        }

                        // Bytes are decoded with the platform default charset.
                        gga = new String(bs);
                        if (gga.length() < 1) {
                            continue;
                        }

                        // In "$GPGGA,123519,4807.038,N,01131.000,E,..." ggas[2] is "4807.038" and
                        // ggas[4] is "01131.000"; a sentence with fewer than five fields is
                        // skipped.
                        ggas = gga.split(",");
                        if (ggas.length < 5) {
                            continue;
                        }

                        // The first usable GGA is used only for registration and is not sent
                        // through sendGGA.
                        if (isFirst) {
                            try {
                                mWzRtcmManager.requestRtcmUpdate(mWzRtcmListener,
                                        NmeaLocationConversion.nmeaToDot(ggas[2]),
                                        NmeaLocationConversion.nmeaToDot(ggas[4]), null);
                                // isFirst is cleared only after a successful registration, so a
                                // failed one is tried again with the next GGA.
                                isFirst = false;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            writes(gga);
                        }

                    }
                    // The 1 s pause follows only a GGA that passed the field check, because the
                    // earlier continue statements skip it.
                    try {
                        this.sleep(1000);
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
        void writes(String data) {
            try {
                if (mWzRtcmManager != null) {
                    mWzRtcmManager.sendGGA(data);
                }
            } catch (Exception e) {
                L.printException(e);
            }
        }

    }

    class ThreadLoginServer extends Thread {
        @Override
        public void run() {
            super.run();
            // Start of the 5 s budget for SDK setup.
            long timeStart = System.currentTimeMillis();


            WzRtcmManager manager;
            try {
                // Sets SDK-wide flags before the manager is created.
                Ulog.isDebug = true;
                WzSdkSwitcher.getInstance().setDevelopConfigType(1);
                // If this throws WzException, the thread posts a failure and ends.
                manager = WzRtcmFactory.getWzRtcmManager(App.getInstance().getApplicationContext(), mQxDiffInfo.getAppKey(),
                        mQxDiffInfo.getAppSecret(),
                        mQxDiffInfo.getDeviceId(), mQxDiffInfo.getDeviceType(), null);
            } catch (WzException e) {
                e.printStackTrace();
                synchronized (DiffQxOperate.class) {
                    // A failure is reported only if this login is still current and LOGINING, so a
                    // later disConnect or connect is not overwritten.
                    if (mThreadLoginServer == this && mLoginStatue == EnumPdaDiffStatus.LOGINING) {
                        mLoginStatue = EnumPdaDiffStatus.EXCEPTION_DIS_LOGIN;
                        App.BUS.post(new DiffConnectEventArgs(false));
                    }
                }
                return;
            }

            // It only continues if no disConnect or new connect happened meanwhile; otherwise the
            // new manager is closed. If SDK setup took over 5 s, it closes the manager and posts a
            // failure instead of starting the writer.
            synchronized (DiffQxOperate.class) {
                if (mThreadLoginServer != this || mLoginStatue != EnumPdaDiffStatus.LOGINING) {
                    closeManager(manager);
                    return;
                }
                long timeEnd = System.currentTimeMillis();
                // For example, a setup that took 6200 ms exceeds 5000 ms, so the manager is closed
                // and false is posted.
                if (timeEnd - timeStart > 1000 * 5) {
                    closeManager(manager);
                    mLoginStatue = EnumPdaDiffStatus.EXCEPTION_DIS_LOGIN;
                    App.BUS.post(new DiffConnectEventArgs(false));
                } else {
                    // Installed under the class lock, so a concurrent disConnect sees and closes
                    // it.
                    mWzRtcmManager = manager;
                    startReadWrite();
                }
            }


        }

    }


}
