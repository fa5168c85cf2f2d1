/*
 * Runs one GNSS receiver through its SDK. initSdk builds a CHC_ReceiverRef handle from a feature
 * file and the device type, sends the init commands and starts a keepalive timer; uninitSdk tears
 * this down. Raw bytes arrive from App.BUS in onSdkRcvData and are queued to a ThreadParseData
 * worker, which feeds them to CHCReceiveData and, when its queue is empty, decodes frames in
 * getDataFromSdk. Each decoded frame is turned by freshMessageInfo into events on GnssService.BUS
 * and into the shared gnssInfo, which postGnssInfo copies and publishes. The parse path and the
 * keepalive task hold the obj lock around their SDK calls, and bIsInitSdk gates every data path.
 */
package com.cyroto.gnssserver.device.receiver;

import android.text.TextUtils;

import com.velviro.gnss.sdk.CHC_CMD;
import com.velviro.gnss.sdk.CHC_CMDRef;
import com.velviro.gnss.sdk.CHC_COMMUNICATION_TYPE;
import com.velviro.gnss.sdk.CHC_Course;
import com.velviro.gnss.sdk.CHC_DopsInfo;
import com.velviro.gnss.sdk.CHC_MESSAGE_TYPE;
import com.velviro.gnss.sdk.CHC_MessageInfo;
import com.velviro.gnss.sdk.CHC_OEM_TYPE;
import com.velviro.gnss.sdk.CHC_Position;
import com.velviro.gnss.sdk.CHC_RECEIVER_TYPE;
import com.velviro.gnss.sdk.CHC_Receiver;
import com.velviro.gnss.sdk.CHC_ReceiverRef;
import com.velviro.gnss.sdk.CHC_SATELLITE_CONSTELLAION;
import com.velviro.gnss.sdk.CHC_SOLVE_STATUS;
import com.velviro.gnss.sdk.CHC_SatelliteInfo;
import com.velviro.gnss.sdk.CHC_SatelliteInfoArray;
import com.velviro.gnss.sdk.CHC_SatelliteNumber;
import com.velviro.gnss.sdk.CHC_SatellitePosition;
import com.velviro.gnss.sdk.CHC_Time;
import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.contants.ConstPath;
import com.cyroto.gnssserver.data.CMD;
import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.device.receiver.SdkInfo.ConversionSdkInfo;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.gnssserver.gnss.data.SatelliteInfo;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.receiver.Course;
import com.cyroto.gnssserver.gnss.data.receiver.DopsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSolveStatus;
import com.cyroto.gnssserver.gnss.data.receiver.PositionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.SatelliteNumber;
import com.cyroto.gnssserver.gnss.event.ConnectStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.ProviderDisabledEventArgs;
import com.cyroto.gnssserver.gnss.event.ProviderEnabledEventArgs;
import com.cyroto.gnssserver.gnss.event.ReceiverConnectStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.ReceiverDataEventArgs;
import com.cyroto.gnssserver.gnss.event.SatelliteInfoChangedEventArgs;
import com.cyroto.gnssserver.gnss.event.StatusChangedEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdOutputEBubbleDataEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdOutputPosDataEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.ReceiverCmdEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetGnssDopsEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetPositionExEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetSatelliteConstellationsEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetSatelliteInfosEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetSatelliteUsedNumsEventArgs;
import com.cyroto.gnssserver.ui.connect.ConnectManager;
import com.cyroto.gnssserver.ui.controller.ConnectController;
import com.cyroto.gnssserver.utils.UtilFile;
import com.cyroto.log.logger.L;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * There is a single shared instance, from getInstance; the constructor registers it on App.BUS so
 * the onEvent methods below receive raw data and provider or connection events.
 */
public class ReceiverManager {
    /**
     * 是否初始化了SDK
     */
    boolean bIsInitSdk = false;
    /**
     * Sdk接收机类型
     */
    private CHC_RECEIVER_TYPE mRcvType = CHC_RECEIVER_TYPE.CHC_RECEIVER_TYPE_DIRECT_PDA;
    /**
     * Together with mRcvType, derived from DeviceInfo in initSdk and passed to the CHC_ReceiverRef
     * constructor; uninitSdk resets both to these defaults, and mRcvType also picks the init path
     * and whether ask-for-more-data commands go out.
     */
    private CHC_OEM_TYPE mOemWay = CHC_OEM_TYPE.CHC_OEM_TYPE_AUTO;
    //接收机信息
    private CHC_ReceiverRef chcReceiverRef;
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile ReceiverManager instance = null;

    /**
     * Worker created lazily by onSdkRcvData and recreated there whenever it has died, for example
     * after getDataFromSdk threw.
     */
    public ThreadParseData threadParseData;

    /**
     * Silence limit for getDataFromSdk; with the 10 s head start set in startReadSdkData, the
     * first timeout fires 20 s after init if nothing parses.
     */
    private static final long DATA_TIMEOUT = 10 * 1000;// 超时毫秒数
    /**
     * Both the initial delay and the period of the keepalive task.
     */
    private static final long KEEPLIVE_TIME = 10 * 1000;// 保活周期
    /**
     * Time of the last successfully parsed frame; written by the parse loop under obj and read by
     * the timeout check.
     */
    private long lasttime;// 最后一次数据时间
    /**
     * Replaced, not reused: startKeepLiveTimer cancels any previous Timer first, since a cancelled
     * java.util.Timer cannot schedule again.
     */
    private Timer tmkeeplive;//定时向接收机发送查询，维持连接

    /**
     * The instance receives bus events from its first getInstance call; the feature path starts as
     * the one that setFeatureType maps to "zh".
     */
    private ReceiverManager() {
        App.BUS.register(this);
        mFeaturePath = ConstPath.getFeaturesPath();
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static ReceiverManager getInstance() {
        if (instance == null) {
            synchronized (ReceiverManager.class) {
                if (instance == null) {
                    instance = new ReceiverManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true only when the feature file exists, the SDK produced init commands with a
     * non-negative result and those commands reached sendCmds. A missing feature file returns
     * false with bIsInitSdk left false; any exception triggers uninitSdk.
     */
    public boolean initSdk(DeviceInfo deviceInfo) {
        boolean brst = false;
        try {

            // Re-initialising first tears down the old session so its handle and parse worker do
            // not keep running.
            if (bIsInitSdk)
                uninitSdk();

            // The three handles are reset before the new session sends anything.
            initHandle();

            mRcvType = ConversionSdkInfo.covCHC_RECEIVER_TYPE(deviceInfo);
            mOemWay = ConversionSdkInfo.covCHC_OEM_TYPE(deviceInfo);
            String strFeatrues = getFeaturePath();
            if (UtilFile.existFile(strFeatrues)) {

                // Holding obj means the worker and the timer cannot be inside an SDK call while
                // the old handle is deleted and the new one installed.
                synchronized (obj) {
                    if (chcReceiverRef != null)
                        chcReceiverRef.delete();
                    chcReceiverRef = new CHC_ReceiverRef(strFeatrues, mRcvType, mOemWay);
                }

                CHC_CMDRef cmdRef = new CHC_CMDRef();
                try {
                    // Receivers that need it get the full SDK init command set now; the others get
                    // the INDIRECT communication type and a connection command only, and their
                    // full init is sent later by freshMessageInfo when a SYSTEM message with bit
                    // 0x1000 arrives.
                    if (ConversionSdkInfo.needInitReceiver(mRcvType)) { //判断是否用Sdk初始化接口
                        int rst = CHC_Receiver.CHCGetCmdInitReceiver(chcReceiverRef, cmdRef);//生成初始化接口命令
                        // A negative SDK result means no usable command set, so initialisation
                        // stops and returns false.
                        if (rst < 0) {
                            cmdRef.delete();
                            return brst;
                        }
                    } else {
                        CHC_Receiver.CHCGetCmdUpdateCommunicationType(chcReceiverRef, CHC_COMMUNICATION_TYPE.CHC_COMMUNICATION_TYPE_INDIRECT, cmdRef);
                        int rst = CHC_Receiver.CHCGetCmdInitConnection(chcReceiverRef, cmdRef);
                        if (rst < 0) {
                            cmdRef.delete();
                            return brst;
                        }
                    }
                } catch (Exception e) {
                    cmdRef.delete();
                    L.e("initSdk: Exception");
                    L.printException(e);
                    return brst;
                }
                // The flag and the read timer are set before the commands go out, so replies that
                // arrive at once are not dropped by onSdkRcvData.
                bIsInitSdk = true;
                startReadSdkData();//开始数据读取
                sendCmds(cmdRef.getCmds());//发送初始化命令
                L.d("init cmd size:" + cmdRef.getLength());
                // cmdRef is released with delete on every exit path, here only after sendCmds has
                // used its commands.
                cmdRef.delete();

                // Starting the keepalive also re-enables mIsAskCmdNeed, which an earlier
                // stopKeepLiveTimer may have cleared.
                startKeepLiveTimer();//startKeeplive recv daemon
                brst = true;
            }
        } catch (Exception e) {
            L.printException(e);
            uninitSdk();
        }
        return brst;
    }

    /**
     * 初始相关操作类
     */
    private void initHandle() {
        // init cmd
        ReceiverCmdHandle.getInstance().init();
        //init receiver data
        ReceiverDataHandle.getInstance().init();

        TransmissionInfoHandle.getInstance().init();
    }

    /**
     * Does nothing unless initialised. The keepalive timer is not cancelled here, but its task
     * returns early once the flag is false.
     */
    public void uninitSdk() {
        try {
            if (bIsInitSdk) {
                bIsInitSdk = false;
                // The handle is deleted under obj so the parse thread and the keepalive task never
                // call into a deleted handle. The flag is cleared first, so both of them stop
                // using it (and the parse thread posts no more fixes).
                synchronized (obj) {
                    if (chcReceiverRef != null) {
                        chcReceiverRef.delete();
                        chcReceiverRef = null;
                    }
                }
                mRcvType = CHC_RECEIVER_TYPE.CHC_RECEIVER_TYPE_DIRECT_PDA;
                mOemWay = CHC_OEM_TYPE.CHC_OEM_TYPE_AUTO;

                // stopRun only clears a flag; the worker exits after at most one more
                // getDataFromSdk call and one 100 ms sleep.
                if (threadParseData != null) {
                    if (threadParseData.isAlive()) {
                        threadParseData.stopRun();
                        threadParseData = null;
                    }

                }
                setIsFresh(false);
                L.d("uninit SDK");
            }

        } catch (Exception e) {
            L.printException(e);
        }
    }

    public CHC_RECEIVER_TYPE getRcvType() {
        return mRcvType;
    }

    /**
     * Falls back to the English feature path only when mFeaturePath is empty, and keeps that
     * result for later calls.
     */
    public String getFeaturePath() {
        if (TextUtils.isEmpty(mFeaturePath)) {
            mFeaturePath = ConstPath.getEnFeaturesPath();
        }
        return mFeaturePath;
    }

    private String mFeaturePath;

    /**
     * 设置特征路径
     */
    public boolean setFeatureType(String languageType) {
        // Only "zh" and "en" change the path and return true; any other value returns false and
        // leaves it unchanged. Refused while initialised, because the path takes effect only when
        // initSdk builds the handle.
        boolean result = false;
        if (bIsInitSdk || TextUtils.isEmpty(languageType)) {
            return false;
        }
        if ("zh".equals(languageType)) {
            mFeaturePath = ConstPath.getFeaturesPath();
            result = true;
        } else if ("en".equals(languageType)) {
            mFeaturePath = ConstPath.getEnFeaturesPath();
            result = true;
        }
        return result;
    }

    /**
     * Lock around chcReceiverRef and the SDK calls on it; getObj exposes it so callers of
     * getChcReceiverRef can hold the same lock.
     */
    private final Object obj = new Object();

    public Object getObj() {
        return obj;
    }


    /**
     * Returns the live handle, which uninitSdk may delete and set to null at any time outside obj.
     */
    public CHC_ReceiverRef getChcReceiverRef() {
        return chcReceiverRef;
    }


    /**
     * 初始化CHC_ReceiverRef,用以显示特征值
     */
    public void initDefaultChcReceiverRef() {
        // Builds a handle with the default receiver and OEM types and the feature path that
        // setFeatureType maps to "zh", without setting bIsInitSdk, so the data paths keep ignoring
        // it.
        chcReceiverRef = new CHC_ReceiverRef(ConstPath.getFeaturesPath(), CHC_RECEIVER_TYPE.CHC_RECEIVER_TYPE_DIRECT_PDA, CHC_OEM_TYPE.CHC_OEM_TYPE_AUTO);
    }


    /**
     * 数据处理
     */
    public void onSdkRcvData(byte[] bs) {
        // Counts received bytes to pace the ask-for-more-data command. mAsk200cnt starts equal to
        // ASK200SN, so a first 512-byte chunk raises it to 8762 and the next chunk sends the
        // request and resets the count to 0; after that a request goes out once more than 8250
        // bytes have arrived. The chunk that triggers a send is not added to the new count.
        try {
            if (bs == null || !bIsInitSdk) {
                return;
            }
            if (mAsk200cnt > ASK200SN) {
                mAsk200cnt = 0;
                // Rechecked under obj because uninitSdk may delete the handle between the earlier
                // flag check and the send.
                synchronized (obj) {
                    if (bIsInitSdk && chcReceiverRef != null)
                        sendAsk200Data();
                }
            } else
                mAsk200cnt += bs.length;
            // A missing or dead worker is replaced here, so parsing resumes after a worker has
            // ended on an exception.
            if (threadParseData == null || !(threadParseData.isAlive())) {
                L.d("threadParseData err");
                threadParseData = new ThreadParseData("---ThreadParseData---", true);
                threadParseData.start();
            }
            // Only queues the chunk; all SDK feeding and parsing happen on the worker thread.
            threadParseData.addData(bs);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    public void setIsFresh(boolean isFresh) {
        this.isFresh = isFresh;
    }

    /**
     * True once a frame has parsed since start or since the last timeout; postGnssInfo runs only
     * while it is true.
     */
    private boolean isFresh = false;


    /**
     * 接收数据的专用线程
     */
    public class ThreadParseData extends Thread {
        /**
         * FIFO of raw chunks: addData appends and run removes from the front, both under the vbuf
         * lock.
         */
        final Vector<byte[]> vbuf = new Vector<byte[]>();
        private boolean bAllowRun = true;

        /**
         * Made a daemon by onSdkRcvData, so it cannot keep the JVM alive on its own.
         */
        public ThreadParseData(String name, boolean deamon) {
            super(name);
            this.setDaemon(deamon);
        }

        public void addData(byte[] bs) {
            synchronized (vbuf) {
                vbuf.add(bs);
            }
        }

        public void stopRun() {
            bAllowRun = false;
        }

        /**
         * Each pass takes one queued chunk, hands it to CHCReceiveData and loops back at once
         * without parsing or sleeping, so the queue is drained before any parsing. When the queue
         * is empty, or after stopRun, it calls getDataFromSdk and sleeps 100 ms.
         */
        public void run() {
            try {
                while (true) {
                    if (bAllowRun) {
                        byte[] bs = null;
                        boolean hasData = false;
                        synchronized (vbuf) {
                            if (vbuf.size() > 0) {
                                bs = vbuf.remove(0);
                                hasData = true;
                            }
                        }
                        // 缓冲区有数据时先全部交给SDK，空闲时再解析
                        if (hasData) {
                            if (bAllowRun && bs != null && bIsInitSdk) {
                                try {
                                    // The handle is used only under obj and after a null check,
                                    // since uninitSdk deletes it under the same lock.
                                    synchronized (obj) {
                                        if (chcReceiverRef != null)
                                            CHC_Receiver.CHCReceiveData(chcReceiverRef, bs);
                                    }
                                } catch (Exception e) {
                                    L.e("ThreadParseData:CHCReceiveData" + e.getMessage());
                                    L.printException(e);
                                }
                            }
                            continue;
                        }
                    }
                    try {
                        getDataFromSdk();
                    } catch (Exception e) {
                        L.e("ReceiverManager", "ThreadParseData:CHCParseData err");
                        L.printException(e);
                        // Breaking ends this worker; onSdkRcvData starts a new one with the next
                        // chunk.
                        break;
                    }
                    try {
                        sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        L.printException(e);
                    }
                    if (!bAllowRun)
                        break;
                }
            } catch (Exception e) {
                L.printException(e);
            }
        }
    }


    /**
     * 开始数据读取
     */
    private void startReadSdkData() {
        // 设置初值
        lasttime = System.currentTimeMillis() + DATA_TIMEOUT;
        // lasttime was set 10 s ahead, so the 10 s check in getDataFromSdk first fires 20 s after
        // this call if no frame parses; marking data fresh lets postGnssInfo run from the start.
        setIsFresh(true);
    }

    /**
     * 接收机返回数据处理
     */
    private void getDataFromSdk() {
        // In CONNECTION_DEMON mode this returns at once: no timeout check, no SDK parsing and no
        // posting.
        if (ConnectController.EmUiParaCnn.getConnectionMode() == Enums.ConnectionType.CONNECTION_DEMON) {
            return;
        }
        long curtime = System.currentTimeMillis();
        // Example: last frame parsed at t, now t + 10 001 ms, so data is marked stale, gnssInfo is
        // reset and a status event carrying 10 is posted. lasttime is not moved, so this repeats
        // on every idle pass until a frame parses.
        if (curtime - lasttime > DATA_TIMEOUT) {
            setIsFresh(false);
            cleanGnssInfo();
            GnssService.BUS.post(new StatusChangedEventArgs(ConnectController.EmUiParaCnn.getConnectionMode().getEnString(),
                    10, null));
            L.d("Wait 10 seconds, there is no data！");
        }
        synchronized (obj) {

            // CHCParseData is called until it returns 0 or less, so every frame already fed is
            // decoded in one locked burst; each frame updates gnssInfo through freshMessageInfo
            // and resets the timeout.
            while (bIsInitSdk && chcReceiverRef != null && (CHC_Receiver.CHCParseData(chcReceiverRef) > 0)) {
                freshMessageInfo();
                setIsFresh(true);
                lasttime = System.currentTimeMillis();
            }
        }
        // Stops here if uninitSdk ran during the burst.
        if (!bIsInitSdk) {
            return;
        }
        // No fix is posted while receiverExpire is true.
        if (isFresh && !receiverExpire()) {
            synchronized (obj) { // rechecked under obj: no fix goes out once uninitSdk has taken it
                if (bIsInitSdk)
                    postGnssInfo();
            }
        }

    }

    /**
     * False whenever the receiver info or its expire date is missing; true only when getExpire
     * reports it.
     */
    boolean receiverExpire() {
        return Receiver.getInstance().getReceiverInfo() != null && Receiver.getInstance().getReceiverInfo().getExpireDate() != null && Receiver.getInstance().getReceiverInfo().getExpireDate().getExpire();
    }

    /**
     * 开启定时查询，维持与接收机的连接。
     */
    public void startKeepLiveTimer() {
        // Re-enables the ask-for-more-data command, then replaces any running timer with a daemon
        // Timer whose task first runs after 10 s and then every 10 s.
        mIsAskCmdNeed = true;
        if (tmkeeplive != null) {
            tmkeeplive.cancel();
            tmkeeplive = null;
        }
        tmkeeplive = new Timer("--Keeplive of SDK！--", true);
        tmkeeplive.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    //周期性接口
                    synchronized (obj) {
                        // The task holds obj for its whole body and returns quietly when the SDK
                        // is not initialised or the handle is gone, so a timer left running after
                        // uninitSdk does no work.
                        if (!bIsInitSdk || mRcvType == null || null == chcReceiverRef) {
                            return;
                        }
                        // Each tick asks CHC-type receivers for more data and posts requests for
                        // receiver info, modem dial status, battery life, file-record status and
                        // parameters, and the position data frequency.
                        sendAsk200Data();
                        App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_RECEIVER_INFO));
                        App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_MODEM_DIAL_STATUS));
                        App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_BATTERYLIFE));
                        App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_FILERECORD_STATUS));
                        App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_FILERECORD_PARAM));

                        getPositionFrequency();
                    }

                } catch (Exception ex) {
                    L.printException(ex);
                }
            }
        }, KEEPLIVE_TIME, KEEPLIVE_TIME);
    }

    /**
     * Callers must hold obj with a non-null chcReceiverRef. Only CHC_RECEIVER_TYPE_CHC receivers
     * get the command, and only while mIsAskCmdNeed is true; other types get nothing.
     */
    void sendAsk200Data() {
        if (mRcvType == CHC_RECEIVER_TYPE.CHC_RECEIVER_TYPE_CHC && mIsAskCmdNeed) {
            CHC_CMDRef cmdRef = new CHC_CMDRef();
            CHC_Receiver.CHCAskForMoreData(chcReceiverRef, (short) 1, cmdRef);
            sendCmds(cmdRef.getCmds());
            cmdRef.delete();
        }
    }

    public void stopKeepLiveTimer() {
        // Clearing mIsAskCmdNeed also stops the byte-counted requests from onSdkRcvData, not just
        // the timer ones.
        mIsAskCmdNeed = false;
        if (tmkeeplive != null) {
            tmkeeplive.cancel();
            tmkeeplive = null;
        }
    }


    private void getPositionFrequency() {
        App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_QUERY_POS_DATA_FREQUENCY));
    }


    /**
     * 多用于接收机初始化完成，执行的接口命令
     */
    public void quickQueryCmd() {
        // freshMessageInfo calls this after sending the deferred full init. It requests receiver
        // info, sets EBubble and GNSS position output to DATA_FREQUENCY_1HZ, and queries
        // file-record status.
        App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_RECEIVER_INFO));
        App.BUS.post(new CHCGetCmdOutputEBubbleDataEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_EBUBBLE_DATA, EnumDataFrequency.DATA_FREQUENCY_1HZ));
        App.BUS.post(new CHCGetCmdOutputPosDataEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_GNSS_POSDATA, EnumDataFrequency.DATA_FREQUENCY_1HZ));
        App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_FILERECORD_STATUS));
    }

    /**
     * postGnssInfo drops snapshots whose hRMS is above this: 20.5 is withheld, 20.0 passes.
     */
    private final double HRMS_MAX = 20.0;

    /**
     * Working fix, filled piece by piece on the worker thread by freshMessageInfo and
     * getSatelliteData, and replaced as a whole by cleanGnssInfo and the bus handlers.
     */
    GnssInfo gnssInfo = new GnssInfo();
    /**
     * A single reused snapshot: postGnssInfo refills and posts this same object each time.
     */
    GnssInfo copyGnssInfo = new GnssInfo();
    /**
     * Matches the hyphen-joined time string built in freshMessageInfo, which alone uses this
     * formatter.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
    /**
     * Keeps the last parsed time, so a parse failure repeats the previous timestamp, or this
     * object's creation time if none parsed yet.
     */
    Date date = new Date();

    /**
     * 解析接收机各项参数，并发送至相关页面进行实时刷新
     */
    private void freshMessageInfo() {
        // Runs under obj from the parse loop, once per frame that CHCParseData decoded. Nothing is
        // done when the message mask is 0 or the type is UNKNOWN; otherwise each set bit selects
        // which SDK getters are read.
        CHC_MessageInfo msgInfo = new CHC_MessageInfo();
        CHC_Receiver.CHCGetMessageInfo(chcReceiverRef, msgInfo);
        long ullmsg = msgInfo.getUlmsg();
        if (ullmsg != 0 && msgInfo.getMsgType() != CHC_MESSAGE_TYPE.CHC_MESSAGE_TYPE_UNKNOWN) {
            // Bit 0x1000 of a SYSTEM message, on a receiver that initSdk gave only a connection
            // command, triggers the rest of the setup: connection status true is posted, the full
            // init command set is sent and quickQueryCmd runs.
            if (msgInfo.getMsgType() == CHC_MESSAGE_TYPE.CHC_MESSAGE_TYPE_SYSTEM && (ullmsg & 0x1000) != 0 && mRcvType != null && !ConversionSdkInfo.needInitReceiver(mRcvType)) {
                App.BUS.post(new ReceiverConnectStatusEventArgs(true));
                CHC_CMDRef cmds = new CHC_CMDRef();
                CHC_Receiver.CHCGetCmdInitReceiver(chcReceiverRef, cmds);
                sendCmds(cmds.getCmds());
                cmds.delete();

                quickQueryCmd();
            }


            if (msgInfo.getMsgType() == CHC_MESSAGE_TYPE.CHC_MESSAGE_TYPE_GNSS) {

                // 0x0800 selects the satellite read, 0x0200 the position read and 0x0400 the DOP
                // read; one message can carry any mix of them.
                if ((ullmsg & 0x0800) != 0) {//卫星
                    getSatelliteData();
                }
                if ((ullmsg & 0x0200) != 0) {//解算数据
                    // On expiry this returns from the whole method, so the DOP read, the
                    // ReceiverDataHandle dispatch and msgInfo.delete are skipped for this frame.
                    if (receiverExpire()) {
                        return;
                    }
                    CHC_Position chcPosition = new CHC_Position();
                    CHC_Course chcCourse = new CHC_Course();
                    CHC_Receiver.CHCGetPositionEx(chcReceiverRef, chcPosition, chcCourse);
                    PositionInfo position = ConversionSdkInfo.covPositionInfo(chcPosition);
                    Course course = ConversionSdkInfo.covCourse(chcCourse);
                    GnssService.BUS.post(new CHCGetPositionExEventArgs(EnumReceiverCmd.RECEIVER_ASW_SET_GNSS_POSDATA, position, course));
                    CHC_SatellitePosition chcPos = chcPosition.getPos();
                    // Y feeds longitude and X latitude, both through Math.toDegrees and so taken
                    // as radians; Z is stored as altitude unchanged.
                    CHC_SOLVE_STATUS chcSolveStatus = chcPosition.getPos().getSolveStatus();
                    // 经纬度
                    gnssInfo.longitude = Math.toDegrees(chcPos.getPos().getY());
                    gnssInfo.latitude = Math.toDegrees(chcPos.getPos().getX());
                    gnssInfo.altitude = chcPos.getPos().getZ();

                    // posType holds the numeric value of the converted solve status; postGnssInfo
                    // maps it back with EnumSolveStatus.valueOf.
                    gnssInfo.posType = ConversionSdkInfo.covEnumSolveStatus(chcSolveStatus).getValue();
                    // 精度
                    gnssInfo.hRMS = chcPosition.getPrecision().getHpre();
                    gnssInfo.vRMS = chcPosition.getPrecision().getVpre();
                    gnssInfo.diffAge = chcPosition.getDiffAge();
                    CHC_Time ctime = chcPosition.getTime();

                    // Fields are joined with hyphens and no zero padding; since hyphens separate
                    // every number, the pattern still parses one-digit months or hours.
                    String strDate = ctime.getYear() + "-" +
                            ctime.getMonth() + "-" +
                            ctime.getDay() + "-" +
                            ctime.getHour() + "-" +
                            ctime.getMin() + "-" +
                            ctime.getSec();

                    try {
                        // The formatter is reset to the device time zone on each call, so the
                        // fields are read as local time; time stores epoch milliseconds as a
                        // decimal string.
                        format.setTimeZone(TimeZone.getDefault());
                        date = format.parse(strDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        L.printException(e);
                    }
                    gnssInfo.time = "" + date.getTime();

                    gnssInfo.course = chcCourse.getCourse();
                    gnssInfo.speed = chcCourse.getSpeed();
                    // Each SDK object made for this frame is released with delete before the next
                    // frame.
                    ctime.delete();
                    chcPosition.delete();
                    chcCourse.delete();

                }
                if ((ullmsg & 0x0400) != 0) {//精度误差
                    CHC_DopsInfo chcDops = new CHC_DopsInfo();
                    CHC_Receiver.CHCGetGNSSDops(chcReceiverRef, chcDops);
                    // The same DOPs go two ways: converted into an event on GnssService.BUS, and
                    // copied raw into gnssInfo for the next snapshot.
                    DopsInfo dops = ConversionSdkInfo.covDopsInfo(chcDops);
                    GnssService.BUS.post(new CHCGetGnssDopsEventArgs(EnumReceiverCmd.RECEIVER_ASW_SET_GNSS_DOPSDATA, dops));

                    //dop值
                    gnssInfo.hDop = chcDops.getHDop();
                    gnssInfo.pDop = chcDops.getPDop();
                    gnssInfo.vDop = chcDops.getVDop();
                    chcDops.delete();
                }

            }
            // Every known message type, not only GNSS, is passed with its mask to
            // ReceiverDataHandle.
            ReceiverDataHandle.getInstance().getReceiverData(msgInfo.getMsgType(), ullmsg);

            msgInfo.delete();


        }
    }

    /**
     * 获取星座、卫星数据
     */
    private void getSatelliteData() {
        // The constellation comes back through a one-element array used as an out parameter.
        int constellationTemp[] = new int[1];
        CHC_Receiver.CHCGetSatelliteConstellations(chcReceiverRef, constellationTemp);
        int constellation = constellationTemp[0];
        GnssService.BUS.post(new CHCGetSatelliteConstellationsEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_SATELLITE_CONSTELLATION, constellation));

        CHC_SatelliteNumber chcSatelliteNumber = new CHC_SatelliteNumber();
        CHC_Receiver.CHCGetSatelliteUsedNums(chcReceiverRef, chcSatelliteNumber);
        SatelliteNumber satNumbers = ConversionSdkInfo.covSatelliteNumber(chcSatelliteNumber);
        GnssService.BUS.post(new CHCGetSatelliteUsedNumsEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_SATELLITE_USEDNUM, satNumbers));

        // The total satellite count picks the branch; with 0, the satellite list and both counts
        // in gnssInfo are cleared and an empty array is posted.
        int staCount = (int) chcSatelliteNumber.getSatNum();//所有卫星数
        if (staCount == 0) {
            chcSatelliteNumber.delete();
            //没有数据传，界面不显示了卫星了
            gnssInfo.satelliteInfoArrayList = new ArrayList<>();
            gnssInfo.staUseCount = 0;
            gnssInfo.staCount = 0;

            GnssService.BUS.post(new CHCGetSatelliteInfosEventArgs(EnumReceiverCmd.MRECEIVER_ASW_SET_GNSS_SATELLITEDATA, new SatelliteInfo[0]));
        } else {
            // The used count is read before delete releases chcSatelliteNumber.
            int staUseCount = (int) chcSatelliteNumber.getSatUsedNum(); //使用卫星数
            chcSatelliteNumber.delete();

            // Five constellations are read in this order (GPS, CAMPASE, GALILEO, GLONASS, SBAS)
            // and joined into one list in the same order, skipping null items.
            CHC_SatelliteInfoArray chcSatelliteInfoArray_gps = new CHC_SatelliteInfoArray();
            CHC_Receiver.CHCGetSatelliteInfo(chcReceiverRef, CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_GPS, chcSatelliteInfoArray_gps);

            CHC_SatelliteInfoArray chcSatelliteInfoArray_bds = new CHC_SatelliteInfoArray();
            CHC_Receiver.CHCGetSatelliteInfo(chcReceiverRef, CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_CAMPASE, chcSatelliteInfoArray_bds);

            CHC_SatelliteInfoArray chcSatelliteInfoArray_galileo = new CHC_SatelliteInfoArray();
            CHC_Receiver.CHCGetSatelliteInfo(chcReceiverRef, CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_GALILEO, chcSatelliteInfoArray_galileo);

            CHC_SatelliteInfoArray chcSatelliteInfoArray_glonass = new CHC_SatelliteInfoArray();
            CHC_Receiver.CHCGetSatelliteInfo(chcReceiverRef, CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_GLONASS, chcSatelliteInfoArray_glonass);

            CHC_SatelliteInfoArray chcSatelliteInfoArray_sbas = new CHC_SatelliteInfoArray();
            CHC_Receiver.CHCGetSatelliteInfo(chcReceiverRef, CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_SBAS, chcSatelliteInfoArray_sbas);


            CHC_SatelliteInfo[] chcSatelliteInfo_gps = chcSatelliteInfoArray_gps.getItems();
            CHC_SatelliteInfo[] chcSatelliteInfo_bds = chcSatelliteInfoArray_bds.getItems();
            CHC_SatelliteInfo[] chcSatelliteInfo_galileo = chcSatelliteInfoArray_galileo.getItems();
            CHC_SatelliteInfo[] chcSatelliteInfo_glonass = chcSatelliteInfoArray_glonass.getItems();
            CHC_SatelliteInfo[] chcSatelliteInfo_sbas = chcSatelliteInfoArray_sbas.getItems();

            ArrayList<SatelliteInfo> SatelliteInfoList = new ArrayList<>();
            for (CHC_SatelliteInfo chc_satelliteInfo : chcSatelliteInfo_gps) {
                if (chc_satelliteInfo != null) {
                    SatelliteInfo SatelliteInfo = ConversionSdkInfo.covSatelliteInfo(chc_satelliteInfo);
                    SatelliteInfoList.add(SatelliteInfo);
                }
            }
            for (CHC_SatelliteInfo chc_satelliteInfo : chcSatelliteInfo_bds) {
                if (chc_satelliteInfo != null) {
                    SatelliteInfo SatelliteInfo = ConversionSdkInfo.covSatelliteInfo(chc_satelliteInfo);
                    SatelliteInfoList.add(SatelliteInfo);
                }
            }
            for (CHC_SatelliteInfo chc_satelliteInfo : chcSatelliteInfo_galileo) {
                if (chc_satelliteInfo != null) {
                    SatelliteInfo SatelliteInfo = ConversionSdkInfo.covSatelliteInfo(chc_satelliteInfo);
                    SatelliteInfoList.add(SatelliteInfo);
                }
            }
            for (CHC_SatelliteInfo chc_satelliteInfo : chcSatelliteInfo_glonass) {
                if (chc_satelliteInfo != null) {
                    SatelliteInfo SatelliteInfo = ConversionSdkInfo.covSatelliteInfo(chc_satelliteInfo);
                    SatelliteInfoList.add(SatelliteInfo);
                }
            }
            for (CHC_SatelliteInfo chc_satelliteInfo : chcSatelliteInfo_sbas) {
                if (chc_satelliteInfo != null) {
                    SatelliteInfo SatelliteInfo = ConversionSdkInfo.covSatelliteInfo(chc_satelliteInfo);
                    SatelliteInfoList.add(SatelliteInfo);
                }
            }

            chcSatelliteInfoArray_gps.delete();
            chcSatelliteInfoArray_bds.delete();
            chcSatelliteInfoArray_galileo.delete();
            chcSatelliteInfoArray_glonass.delete();
            chcSatelliteInfoArray_sbas.delete();

            // gnssInfo takes the new list and counts even when the list is empty.
            gnssInfo.satelliteInfoArrayList = SatelliteInfoList;
            gnssInfo.staUseCount = staUseCount;
            gnssInfo.staCount = staCount;

            // If the total count was non-zero but every array came back empty, no satellite event
            // is posted.
            if (SatelliteInfoList.size() > 0) {
                SatelliteInfo[] SatelliteInfos = new SatelliteInfo[SatelliteInfoList.size()];
                for (int i = 0; i < SatelliteInfoList.size(); i++) {
                    SatelliteInfos[i] = SatelliteInfoList.get(i);
                }
                GnssService.BUS.post(new CHCGetSatelliteInfosEventArgs(EnumReceiverCmd.MRECEIVER_ASW_SET_GNSS_SATELLITEDATA, SatelliteInfos));
            }

        }
    }

    /**
     * 信息清空
     */
    void cleanGnssInfo() {
        // Replaces rather than clears the object, so the snapshot already held in copyGnssInfo is
        // unaffected.
        gnssInfo = new GnssInfo();
    }


    /**
     * 发送接收机信息至后台
     */
    void postGnssInfo() {
        //如果解算状态为0，就将dop值清零
        if (EnumSolveStatus.valueOf(gnssInfo.posType) == EnumSolveStatus.SOLVE_STATUS_NONE) {
            // Zeroing hRMS for a SOLVE_STATUS_NONE fix also lets it pass the HRMS_MAX check below,
            // so status and satellites still go out.
            gnssInfo.hDop = 0.0;
            gnssInfo.vDop = 0.0;
            gnssInfo.pDop = 0.0;

            gnssInfo.hRMS = 0.0;
            gnssInfo.vRMS = 0.0;
        }

        // The snapshot, not gnssInfo itself, is posted; a fix with hRMS 35.2 and any solve status
        // other than NONE is not posted at all.
        copyGnssInfo();
        if (copyGnssInfo.hRMS <= HRMS_MAX) {
            GnssService.BUS.post(new SatelliteInfoChangedEventArgs(copyGnssInfo));
        }

    }


    public void copyGnssInfo() {

        // Copies each scalar field of gnssInfo into the reused snapshot.
        copyGnssInfo.latitude = this.gnssInfo.latitude;
        copyGnssInfo.longitude = gnssInfo.longitude;
        copyGnssInfo.altitude = gnssInfo.altitude;
        copyGnssInfo.east = gnssInfo.east;
        copyGnssInfo.north = gnssInfo.north;
        copyGnssInfo.height = gnssInfo.height;

        copyGnssInfo.hDop = gnssInfo.hDop;
        copyGnssInfo.vDop = gnssInfo.vDop;
        copyGnssInfo.pDop = gnssInfo.pDop;
        copyGnssInfo.hRMS = gnssInfo.hRMS;
        copyGnssInfo.vRMS = gnssInfo.vRMS;
        copyGnssInfo.course = gnssInfo.course;
        copyGnssInfo.speed = gnssInfo.speed;

        copyGnssInfo.posType = gnssInfo.posType;
        copyGnssInfo.staUseCount = gnssInfo.staUseCount;

        copyGnssInfo.staCount = gnssInfo.staCount;

        copyGnssInfo.time = gnssInfo.time;

        copyGnssInfo.diffAge = gnssInfo.diffAge;

        // The snapshot's previous list is emptied and dropped, and a new list takes the same
        // SatelliteInfo elements, so the snapshot never shares a list object with gnssInfo; a null
        // source leaves the new list empty.
        if (copyGnssInfo.satelliteInfoArrayList != null) {
            copyGnssInfo.satelliteInfoArrayList.clear();
            copyGnssInfo.satelliteInfoArrayList = null;
        }

        copyGnssInfo.satelliteInfoArrayList = new ArrayList<SatelliteInfo>();
        if (gnssInfo.satelliteInfoArrayList != null)
            copyGnssInfo.satelliteInfoArrayList.addAll(gnssInfo.satelliteInfoArrayList);//这里的卫星列表是一个list
    }


    /**
     * 发送接收机CMD命令
     */
    public int sendCmds(CHC_CMD[] cmds) {
        // Returns how many commands reached sendCmd. Commands of 0 or 1 bytes are skipped and not
        // counted, so three commands that include one 1-byte entry return 2; a null array returns
        // 0.
        int ret = 0;
        if (cmds == null)
            return ret;
        for (CHC_CMD cmd : cmds) {
            byte[] bs = cmd.getCmd();
            if (bs.length <= 1) continue;
            sendCmd(ConversionSdkInfo.covCMD(cmd));
            ret++;
        }
        return ret;
    }

    public void sendCmd(CMD cmd) {
        // All outgoing commands go through ConnectManager.
        ConnectManager.getInstance().sendCmds(cmd);
    }


    public void onEventBackgroundThread(ReceiverDataEventArgs e) {
        // Raw receiver bytes arrive here from App.BUS and go straight to onSdkRcvData.
        onSdkRcvData(e.getBytes());
    }

    /**
     * 定位服务关闭时清空数据
     */
    public void onEventMainThread(ProviderDisabledEventArgs e) {
        // Provider disable, provider enable and connection-status events all reset the working fix
        // and Receiver's data in the same way.
        gnssInfo = new GnssInfo();
        Receiver.getInstance().clearData();
    }

    public void onEventMainThread(ProviderEnabledEventArgs e) {
        gnssInfo = new GnssInfo();
        Receiver.getInstance().clearData();

    }

    public void onEventMainThread(ConnectStatusEventArgs e) {
        gnssInfo = new GnssInfo();
        Receiver.getInstance().clearData();

    }

    /**
     * Byte counter for the ask-for-more-data request; it starts equal to ASK200SN, so the second
     * non-empty chunk triggers the first request (see onSdkRcvData).
     */
    private int mAsk200cnt = 8250;
    private final int ASK200SN = 8250;
    /**
     * Set by startKeepLiveTimer and cleared by stopKeepLiveTimer; sendAsk200Data sends nothing
     * while it is false.
     */
    private boolean mIsAskCmdNeed = true;
}
