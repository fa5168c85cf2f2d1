/*
 * Serves receiver state to binder clients through IReceiver.Stub as one process-wide instance.
 * Most values are not fetched on demand: the event-bus handlers at the end cache the latest value
 * of each kind in volatile fields, the getters return those cached values, and clearData resets
 * them. Queries that need the SDK (NMEA and frequency lists, RTCM3 parsing, EBubble) first check
 * rm.bIsInitSdk. They then make the SDK call while holding the lock object shared with
 * ReceiverManager. When the SDK is not initialised or there is no receiver reference, they return
 * null or do nothing.
 */
package com.cyroto.gnssserver.device.receiver;

import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.velviro.gnss.sdk.CHC_DATA_FREQUENCY;
import com.velviro.gnss.sdk.CHC_GeoidModelInfo;
import com.velviro.gnss.sdk.CHC_NMEA_TYPE;
import com.velviro.gnss.sdk.CHC_ProjectionInfo;
import com.velviro.gnss.sdk.CHC_Receiver;
import com.velviro.gnss.sdk.CHC_ReceiverRef;
import com.velviro.gnss.sdk.CHC_TransformInfo;
import com.velviro.gnss.sdk.CHC_TransmissionInfo;
import com.velviro.gnss.sdk.CHC_TransmissionInfoArray;
import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.IReceiver;
import com.cyroto.gnssserver.data.CMD;
import com.cyroto.gnssserver.data.DiffDataInfo;
import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.device.protocol.DiffConnectManager;
import com.cyroto.gnssserver.device.receiver.SdkInfo.ConversionSdkInfo;
import com.cyroto.gnssserver.gnss.data.diff.PdaDiffStatus;
import com.cyroto.gnssserver.gnss.data.receiver.DataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.DataFrequencyArray;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumFileRecordStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumGnssIoId;
import com.cyroto.gnssserver.gnss.data.receiver.EnumNmeaType;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverBatteryLevel;
import com.cyroto.gnssserver.gnss.data.receiver.FileRecordInfo;
import com.cyroto.gnssserver.gnss.data.receiver.GeoidModelInfo;
import com.cyroto.gnssserver.gnss.data.receiver.GnssDataConfigList;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialStatus;
import com.cyroto.gnssserver.gnss.data.receiver.NetworkStatus;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaTypeArray;
import com.cyroto.gnssserver.gnss.data.receiver.ProjectionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverInfo;
import com.cyroto.gnssserver.gnss.data.receiver.Time;
import com.cyroto.gnssserver.gnss.data.receiver.TransformInfo;
import com.cyroto.gnssserver.gnss.data.receiver.TransmissionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.TransmissionInfoArray;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetBattteyLifeEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetFileRecordParamsEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetFileRecordStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetGNSSElevmaskEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetGNSSPDopMaskEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetGPRSStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetIODataEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetModemDialStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetPosDataFrequencyEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetPositionExEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetReceiverInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.GGADataEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.IReceiverDataEventArgs;
import com.cyroto.gnssserver.ui.connect.ConnectManager;
import com.cyroto.gnssserver.ui.controller.ConnectController;
import com.cyroto.log.logger.L;

import java.util.ArrayList;

/**
 * @Description: 接收机接口
 */
public class Receiver extends IReceiver.Stub {

    /**
     * Lazily created singleton. It is volatile so the double-checked locking in getInstance
     * publishes a fully constructed object to other threads.
     */
    private static volatile Receiver instance;
    /**
     * The cached fields are volatile because bus handler threads write them and binder threads
     * read them. Each getter sees the latest whole reference, but fields updated by different
     * events are not consistent with one another.
     */
    private volatile ReceiverInfo mReceiverInfo;
    private volatile Time mTime;
    private volatile byte[] mGga;
    /**
     * These four start as empty objects, not null, and clearData recreates them, so their getters
     * never return null unless an event delivers null.
     */
    private volatile ModemDialStatus mModemDialStatus = new ModemDialStatus();
    private volatile GnssDataConfigList mGnssConfigList = new GnssDataConfigList();
    private volatile DataFrequency mDataFrequency = new DataFrequency();
    private volatile FileRecordInfo mFileRecordInfo = new FileRecordInfo();
    private volatile EnumFileRecordStatus mEnumFileRecordStatus;
    private volatile int mElevMask;
    private volatile int mPdopMask;
    /**
     * Starts as the raw value of RBL_UNKNOWN, and clearData restores it. Battery events later
     * overwrite it with the value the event supplies.
     */
    private volatile int mReceiverBatteryLevel = EnumReceiverBatteryLevel.RBL_UNKNOWN.getValue();
    /**
     * Both are captured once at construction. obj is the monitor that every SDK call in this class
     * synchronizes on, so those calls are serialized with any other code that also locks the
     * object returned by rm.getObj().
     */
    private ReceiverManager rm = ReceiverManager.getInstance();
    private Object obj = rm.getObj();
    /**
     * Last receiver reference read from ReceiverManager. The parse methods test this field for
     * null inside the lock, while the list and EBubble queries re-read the reference into a local
     * there instead.
     */
    private volatile CHC_ReceiverRef mReceiverRef;
    private volatile NetworkStatus mNetworkStatus;

    /**
     * Package-private, so instances come from getInstance. Registering on GnssService.BUS is what
     * routes the onEventBackgroundThread handlers below; without it every cached field would keep
     * its initial value.
     */
    Receiver() {
        GnssService.BUS.register(this);
    }

    public void init() {
    }

    /**
     * The first null check skips locking once the instance exists. The second, inside the lock,
     * stops two racing threads from each building and registering a separate Receiver.
     */
    public static Receiver getInstance() {
        if (instance == null) {
            synchronized (Receiver.class) {
                if (instance == null) {
                    instance = new Receiver();
                }
            }
        }
        return instance;
    }

    /**
     * 获取或操作接收机相关信息
     *
     * @return 接收机相关信息
     */
    @Override
    public ReceiverInfo getReceiverInfo() {
        // Cached receiver info is withheld until the SDK is initialised, even if an event has
        // already filled it.
        if (!rm.bIsInitSdk) {
            return null;
        }

        return mReceiverInfo;
    }

    /**
     * 获取时间
     *
     * @return 时间
     */
    @Override
    public Time getTime() throws RemoteException {
        return mTime;
    }

    /**
     * 获取GGA
     *
     * @return GGA
     */
    @Override
    public byte[] getGga() throws RemoteException {
        return mGga;
    }

    /**
     * 获取Modem联网状态
     *
     * @return Modem联网状态
     */
    @Override
    public ModemDialStatus getModemDialStatus() {
        return mModemDialStatus;
    }

    /**
     * 获取输出控制列表
     *
     * @return 输出控制列表
     */
    @Override
    public GnssDataConfigList getGnssConfigList() {
        return mGnssConfigList;
    }

    /**
     * 获取位置数据更新频率
     *
     * @return 位置数据更新频率
     */
    @Override
    public DataFrequency getDataFrequency() {
        return mDataFrequency;
    }

    /**
     * 获取断点信息
     *
     * @return 断点信息
     */
    @Override
    public FileRecordInfo getFileRecordInfo() {
        return mFileRecordInfo;
    }

    /**
     * 获取记录静态文件状态
     *
     * @return 是否是静态模式
     */
    @Override
    public boolean isStopAndGoMode() {
        // Null status, seen before any record-status event or after clearData, falls through to
        // false. Only FILE_RECORD_STATUS_ON yields true.
        return mEnumFileRecordStatus == EnumFileRecordStatus.FILE_RECORD_STATUS_ON ? true : false;
    }

    /**
     * 获取卫星高度角
     *
     * @return 卫星高度角
     */
    @Override
    public int getElevMask() {
        return mElevMask;
    }

    /**
     * 获取位置精度因子
     *
     * @return 位置精度因子
     */
    @Override
    public int getPdopMask() {
        return mPdopMask;
    }

    /**
     * 设置卫星高度角
     *
     * @param elevMask 卫星高度角
     */
    public void setElevMask(int elevMask) {
        // These setters only change the local cache and send nothing to the receiver. A later
        // elevation or PDOP event overwrites the value.
        mElevMask = elevMask;
    }

    /**
     * 设置位置精度因子
     *
     * @param pdopMask 位置精度因子
     */
    public void setPdopMask(int pdopMask) {
        mPdopMask = pdopMask;
    }

    /**
     * 获取电池电量
     *
     * @return 电池电量
     */
    @Override
    public int getReceiverBatteryLevel() {
        return mReceiverBatteryLevel;
    }

    /**
     * 获取当前接收机支持的NMEA的类型. 这里面不包含OFF选项
     *
     * @return 支持的NMEA列表
     */
    @Override
    public NmeaTypeArray getGnssSupportedTypes() {
        // Stays null when the SDK is not initialised or when no receiver reference exists under
        // the lock.
        NmeaTypeArray nmeaTypeArray = null;
        if (rm.bIsInitSdk) {
            mReceiverRef = rm.getChcReceiverRef();
            // Both arrays are out-parameters that the SDK fills, and 60 is the most entries it can
            // return. Slots it leaves unset stay null and are skipped below.
            CHC_NMEA_TYPE list[] = new CHC_NMEA_TYPE[60];
            CHC_DATA_FREQUENCY sdkData[] = new CHC_DATA_FREQUENCY[60];
            synchronized (obj) {
                // The reference is fetched again inside the lock and checked there. With no
                // receiver reference the method returns null, the same as before the SDK is
                // initialised.
                CHC_ReceiverRef receiverRef = rm.getChcReceiverRef();
                if (receiverRef == null) return nmeaTypeArray;
                CHC_Receiver.CHCGetSupportNMEAList(receiverRef, list, sdkData);
            }
            // Converts each filled slot and drops types that map to NMEA_TYPE_NONE. For example, a
            // conversion giving GGA, NONE, RMC yields a two-entry array, and if every slot is null
            // or NONE the array is empty rather than null.
            ArrayList<EnumNmeaType> listNmeaType = new ArrayList<EnumNmeaType>();
            for (CHC_NMEA_TYPE value : list) {
                if (value != null) {
                    EnumNmeaType emNmeaType = ConversionSdkInfo.covChcEmNmeaType(value);
                    if (emNmeaType != EnumNmeaType.NMEA_TYPE_NONE) {
                        listNmeaType.add(emNmeaType);
                    }
                }
            }
            // The order of the SDK list is kept here; unlike the frequency query, no sorting or
            // deduplication is done.
            nmeaTypeArray = new NmeaTypeArray(listNmeaType);
        }
        return nmeaTypeArray;
    }

    /**
     * 获取当前NMEA的类型对应的GNSS输出频次，这里面包含OFF选项
     *
     * @return 对应NMEA列表里面的频率列表
     */
    @Override
    public DataFrequencyArray getGnssSupportedFreqs() throws RemoteException {
        // Makes the same SDK call as getGnssSupportedTypes but reads the frequency array instead
        // of the type array.
        DataFrequencyArray freqArray = null;
        if (rm.bIsInitSdk) {
            mReceiverRef = rm.getChcReceiverRef();
            CHC_NMEA_TYPE list[] = new CHC_NMEA_TYPE[60];
            CHC_DATA_FREQUENCY sdkData[] = new CHC_DATA_FREQUENCY[60];
            synchronized (obj) {
                CHC_ReceiverRef receiverRef = rm.getChcReceiverRef();
                if (receiverRef == null) return freqArray;
                CHC_Receiver.CHCGetSupportNMEAList(receiverRef, list, sdkData);
            }
            ArrayList<EnumDataFrequency> listEnumDataFreq = new ArrayList<EnumDataFrequency>();
            // Null slots and frequencies that covEnumDataFrequency cannot map (null result) are
            // dropped; duplicates remain until the reordering step.
            for (CHC_DATA_FREQUENCY value : sdkData) {
                if (value != null) {
                    EnumDataFrequency emDataFreq = ConversionSdkInfo.covEnumDataFrequency(value);
                    if (emDataFreq != null) {
                        listEnumDataFreq.add(emDataFreq);
                    }
                }
            }

            // If no frequency converts, freqArray stays null instead of becoming an array holding
            // only OFF.
            if (listEnumDataFreq.size() != 0) {
                // 按枚举定义顺序排序
                ArrayList<EnumDataFrequency> listTemp = new ArrayList<>();
                // Walking EnumDataFrequency.values() and keeping those present both sorts by
                // declaration order and removes duplicates. For example, if the SDK gives B, A, B
                // and A is declared before B, listTemp becomes A, B.
                for (EnumDataFrequency temp : EnumDataFrequency.values()) {
                    if (listEnumDataFreq.contains(temp)) {
                        listTemp.add(temp);
                    }
                }

                // OFF is always offered, as the first choice, even when the SDK does not report
                // it. Continuing the example, the result is OFF, A, B.
                if (!listTemp.contains(EnumDataFrequency.DATA_FREQUENCY_OFF)) {
                    listTemp.add(0, EnumDataFrequency.DATA_FREQUENCY_OFF);
                }

                EnumDataFrequency[] emfreq = new EnumDataFrequency[listTemp.size()];
                for (int i = 0; i < emfreq.length; i++) {
                    emfreq[i] = listTemp.get(i);
                }

                freqArray = new DataFrequencyArray(emfreq);
            }
        }
        return freqArray;
    }

    /**
     * 发送命令给OEM板
     *
     * @param bts 命令数据
     */
    @Override
    public void sendCmdToOem(byte[] bts) throws RemoteException {
        // Before SDK initialisation the bytes are dropped silently, with no error raised to the
        // caller.
        if (rm.bIsInitSdk) {
            rm.sendCmd(new CMD(bts));
        }
    }

    /**
     * 解析RTCM3数据，得到该数据对应的数据结构实体
     *
     * @param bts 数据内容
     * @return 解析后的实体
     */
    @Override
    public TransmissionInfoArray getTransmissionInfoList(byte[] bts) {
        // Returns null when the SDK is not initialised or no reference is held. Otherwise it
        // returns the SDK's parse of bts converted into the service's TransmissionInfoArray type.
        TransmissionInfoArray transInfo = null;
        if (rm.bIsInitSdk) {
            mReceiverRef = rm.getChcReceiverRef();
            synchronized (obj) {
                if (mReceiverRef == null) return transInfo;
                CHC_TransmissionInfoArray rtcmData = new CHC_TransmissionInfoArray();
                // The parse itself takes only the raw bytes, not the receiver reference. The
                // reference check above only gates whether parsing is attempted, and the lock
                // serializes it with other SDK calls.
                CHC_Receiver.CHCParseRTCM3DataType(bts, rtcmData);
                transInfo = ConversionSdkInfo.covTransmissionInfoArray(rtcmData);
            }
        }
        return transInfo;
    }

    /**
     * Converts transInfo to the SDK type, lets the SDK decode it as RTCM3 message 1021, and copies
     * the decoded transform fields into transformInfo. Callers get results only through a non-null
     * object they pass in; when null, a new local one is filled and then discarded.
     */
    @Override
    public void parseRtcm3DataType1021(TransmissionInfo transInfo, TransformInfo transformInfo) {
        if (rm.bIsInitSdk) {
            mReceiverRef = rm.getChcReceiverRef();
            synchronized (obj) {
                if (mReceiverRef == null) return;
                CHC_TransmissionInfo chcTransmissionInfo = ConversionSdkInfo.covChcTransmissionInfo(transInfo);
                CHC_TransformInfo chcTransformInfo = new CHC_TransformInfo();
                CHC_Receiver.CHCParseRTCM3DataType1021(chcTransmissionInfo, chcTransformInfo);

                // Same RTCM3 decode path as 1021, but for message 1022 into a TransformInfo;
                // results reach the caller only through the object passed in.
                if (transformInfo == null) transformInfo = new TransformInfo();
                ConversionSdkInfo.valueTransformInfo(transformInfo, chcTransformInfo);
            }
        }
    }

    @Override
    public void parseRtcm3DataType1022(TransmissionInfo transInfo, TransformInfo transformInfo) {
        if (rm.bIsInitSdk) {
            mReceiverRef = rm.getChcReceiverRef();
            synchronized (obj) {
                if (mReceiverRef == null) return;
                CHC_TransmissionInfo chcTransmissionInfo = ConversionSdkInfo.covChcTransmissionInfo(transInfo);
                CHC_TransformInfo chcTransformInfo = new CHC_TransformInfo();
                CHC_Receiver.CHCParseRTCM3DataType1022(chcTransmissionInfo, chcTransformInfo);

                if (transformInfo == null) transformInfo = new TransformInfo();
                ConversionSdkInfo.valueTransformInfo(transformInfo, chcTransformInfo);
            }
        }
    }

    /**
     * Decodes RTCM3 message 1023 into geoid model fields and copies them into geoidModelInfo, with
     * the same rule that results reach the caller only through a passed-in object. Message 1024
     * below follows the identical path.
     */
    @Override
    public void parseRtcm3DataType1023(TransmissionInfo transInfo, GeoidModelInfo geoidModelInfo) {
        if (rm.bIsInitSdk) {
            mReceiverRef = rm.getChcReceiverRef();
            synchronized (obj) {
                if (mReceiverRef == null) return;
                CHC_TransmissionInfo chcTransmissionInfo = ConversionSdkInfo.covChcTransmissionInfo(transInfo);
                // One-element array used as an out-parameter for the SDK's system id. Its value is
                // not copied into any result.
                int systemId[] = new int[1];
                CHC_GeoidModelInfo chcGeoidModelInfo = new CHC_GeoidModelInfo();
                CHC_Receiver.CHCParseRTCM3DataType1023(chcTransmissionInfo, systemId, chcGeoidModelInfo);

                if (geoidModelInfo == null) geoidModelInfo = new GeoidModelInfo();
                ConversionSdkInfo.valueGeoidModelInfo(geoidModelInfo, chcGeoidModelInfo);
            }
        }
    }

    @Override
    public void parseRtcm3DataType1024(TransmissionInfo transInfo, GeoidModelInfo geoidModelInfo) {
        if (rm.bIsInitSdk) {
            mReceiverRef = rm.getChcReceiverRef();
            synchronized (obj) {
                if (mReceiverRef == null) return;
                CHC_TransmissionInfo chcTransmissionInfo = ConversionSdkInfo.covChcTransmissionInfo(transInfo);
                int systemId[] = new int[1];
                CHC_GeoidModelInfo chcGeoiidModelInfo = new CHC_GeoidModelInfo();
                CHC_Receiver.CHCParseRTCM3DataType1024(chcTransmissionInfo, systemId, chcGeoiidModelInfo);

                if (geoidModelInfo == null) geoidModelInfo = new GeoidModelInfo();
                ConversionSdkInfo.valueGeoidModelInfo(geoidModelInfo, chcGeoiidModelInfo);
            }
        }
    }

    /**
     * Decodes RTCM3 message 1025 into projection fields copied into projectionInfo. Messages 1026
     * and 1027 below differ only in the SDK call made.
     */
    @Override
    public void parseRtcm3DataType1025(TransmissionInfo transInfo, ProjectionInfo projectionInfo) {
        if (rm.bIsInitSdk) {
            mReceiverRef = rm.getChcReceiverRef();
            synchronized (obj) {
                if (mReceiverRef == null) return;
                CHC_TransmissionInfo chcTransmissionInfo = ConversionSdkInfo.covChcTransmissionInfo(transInfo);
                int systemId[] = new int[1];
                CHC_ProjectionInfo chcProjectionInfo = new CHC_ProjectionInfo();
                CHC_Receiver.CHCParseRTCM3DataType1025(chcTransmissionInfo, systemId, chcProjectionInfo);

                if (projectionInfo == null) projectionInfo = new ProjectionInfo();
                ConversionSdkInfo.valueProjectionInfo(projectionInfo, chcProjectionInfo);
            }
        }
    }

    @Override
    public void parseRtcm3DataType1026(TransmissionInfo transInfo, ProjectionInfo projectionInfo) {
        if (rm.bIsInitSdk) {
            mReceiverRef = rm.getChcReceiverRef();
            synchronized (obj) {
                if (mReceiverRef == null) return;
                CHC_TransmissionInfo chcTransmissionInfo = ConversionSdkInfo.covChcTransmissionInfo(transInfo);
                int systemId[] = new int[1];
                CHC_ProjectionInfo chcProjectionInfo = new CHC_ProjectionInfo();
                CHC_Receiver.CHCParseRTCM3DataType1026(chcTransmissionInfo, systemId, chcProjectionInfo);

                if (projectionInfo == null) projectionInfo = new ProjectionInfo();
                ConversionSdkInfo.valueProjectionInfo(projectionInfo, chcProjectionInfo);
            }
        }
    }

    @Override
    public void parseRtcm3DataType1027(TransmissionInfo transInfo, ProjectionInfo projectionInfo) {
        if (rm.bIsInitSdk) {
            mReceiverRef = rm.getChcReceiverRef();
            synchronized (obj) {
                if (mReceiverRef == null) return;
                CHC_TransmissionInfo chcTransmissionInfo = ConversionSdkInfo.covChcTransmissionInfo(transInfo);
                int systemId[] = new int[1];
                CHC_ProjectionInfo chcProjectionInfo = new CHC_ProjectionInfo();
                CHC_Receiver.CHCParseRTCM3DataType1027(chcTransmissionInfo, systemId, chcProjectionInfo);

                if (projectionInfo == null) projectionInfo = new ProjectionInfo();
                ConversionSdkInfo.valueProjectionInfo(projectionInfo, chcProjectionInfo);
            }
        }
    }

    /**
     * 获取接收机当前的EBubble状态
     *
     * @return 包含4个值的整型数组，依次表示左，前，右，后的水泡状态
     */
    @Override
    public int[] getEbubbleMatrix() {
        // Stays null when the SDK is not initialised or no receiver reference is present under the
        // lock. Otherwise it is a four-element array in the order left, front, right, back.
        int[] mEbubbleStatus = null;
        if (rm.bIsInitSdk) {
            mReceiverRef = rm.getChcReceiverRef();
            synchronized (obj) {
                CHC_ReceiverRef receiverRef = rm.getChcReceiverRef();
                if (receiverRef == null) return mEbubbleStatus;
                // Each state comes back from the SDK through its own one-element out-array, and is
                // then read from index 0.
                int nLeftBubbleState[] = new int[1];
                int nFrontBubbleState[] = new int[1];
                int nRightBubbleState[] = new int[1];
                int nBackBubbleState[] = new int[1];
                CHC_Receiver.CHCGetEBubbleMatrix(receiverRef, nLeftBubbleState, nFrontBubbleState, nRightBubbleState, nBackBubbleState);
                mEbubbleStatus = new int[4];
                mEbubbleStatus[0] = nLeftBubbleState[0];
                mEbubbleStatus[1] = nFrontBubbleState[0];
                mEbubbleStatus[2] = nRightBubbleState[0];
                mEbubbleStatus[3] = nBackBubbleState[0];
            }
        }
        return mEbubbleStatus;
    }

    @Override
    public int getGnssServerCmdSize() throws RemoteException {
        // Reports how many commands ConnectManager still has queued. It does not depend on SDK
        // initialisation.
        return ConnectManager.getInstance().getLeftCmdSize();
    }

    /**
     * 设置接收机的语音提醒语言
     *
     * @param type zh、en
     */
    @Override
    public boolean setFeature(String type) throws RemoteException {
        // Only the exact lowercase strings zh and en are accepted and passed to ReceiverManager.
        // Anything else, including null, "EN" or "zh-CN", returns false and changes nothing.
        if (!TextUtils.isEmpty(type) && ("zh".equals(type) || "en".equals(type))) {
            ReceiverManager.getInstance().setFeatureType(type);
            return true;
        }
        return false;
    }

    @Override
    public PdaDiffStatus getPdaDiffStatus() throws RemoteException {
        // A new status object is built on every call from the current state of DiffConnectManager,
        // so it is never cached.
        PdaDiffStatus emPdaDiffStatus = new PdaDiffStatus();

        emPdaDiffStatus.setEnumPdaDiffStatue(DiffConnectManager.getInstance().getEnumPdaDiffStatus());

        DiffDataInfo diffDataInfo = DiffConnectManager.getInstance().getDiffDataInfo();
        // Without diff data info, the source type is left at whatever PdaDiffStatus holds by
        // default; only the PDA diff status is set.
        if (diffDataInfo != null) {
            emPdaDiffStatus.setEnumDiffSourceType(Enums.EmDiffSourceType.toEnumDiffSourceType(diffDataInfo.getEmDiffSourceType()));
        }

        return emPdaDiffStatus;
    }

    @Override
    public NetworkStatus getCacheNetworkStatus() throws RemoteException {
        // Returns the last GPRS status event, or null before one arrives and after clearData.
        return mNetworkStatus;
    }

    @Override
    public IBinder asBinder() {
        // Returns the singleton instead of this, so binder identity stays the single shared
        // instance.
        return Receiver.getInstance();
    }

    /**
     * 清理数据
     */
    public void clearData() {
        // Each field returns to its initial value: the objects created with the field declarations
        // become new empty objects, and the other references become null.
        mReceiverInfo = null;
        mTime = null;
        mGga = null;
        mModemDialStatus = new ModemDialStatus();
        mGnssConfigList = new GnssDataConfigList();
        mDataFrequency = new DataFrequency();
        mFileRecordInfo = new FileRecordInfo();
        mEnumFileRecordStatus = null;
        mElevMask = 0;
        mPdopMask = 0;
        // The battery level is reset to the unknown value, not 0, and the masks return to 0.
        mReceiverBatteryLevel = EnumReceiverBatteryLevel.RBL_UNKNOWN.getValue();
        mNetworkStatus = null;
    }


    /*
     * Eventbus回调区
     */

    /**
     * 接收机信息
     *
     * @param args
     */
    public void onEventBackgroundThread(IReceiverDataEventArgs args) {
        // A handler for a supertype can also receive other receiver replies, so only the
        // receiver-info command is handled, and only when the event has the matching subclass; all
        // other commands are ignored.
        try {
            switch (args.getReceiverCmd()) {
                case RECEIVER_ASW_GET_RECEIVER_INFO: {
                    // The instanceof check guards the cast, so an event with the right command but
                    // another class is ignored instead of throwing.
                    if (args instanceof CHCGetReceiverInfoEventArgs) {
                        CHCGetReceiverInfoEventArgs event = (CHCGetReceiverInfoEventArgs) args;
                        mReceiverInfo = event.getInfo();
                    }
                }
                break;
                default:
                    break;
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * 时间
     *
     * @param args
     */
    public void onEventBackgroundThread(CHCGetPositionExEventArgs args) {
        try {
            // The try/catch keeps a failure in one event, such as a null position info, from
            // leaving this handler; the last good time stays cached.
            mTime = args.getPositionInfo().getTime();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * GGA
     *
     * @param args
     */
    public void onEventBackgroundThread(GGADataEventArgs args) {
        try {
            mGga = args.getBytes();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * Modem联网状态
     *
     * @param args
     */
    public void onEventBackgroundThread(CHCGetModemDialStatusEventArgs args) {
        try {
            // A null status from the event replaces the initial empty object, so
            // getModemDialStatus can then return null.
            mModemDialStatus = args.getStatus();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * 输出控制列表
     *
     * @param args
     */
    public void onEventBackgroundThread(CHCGetIODataEventArgs args) {
        try {

            // Only the output list for the current connection's port is cached. Bluetooth keeps
            // lists tagged BT and WiFi keeps those tagged WIFI. Any other mode leaves ioId at
            // NONE, so only lists tagged NONE are stored. For example, over WiFi, a list for the
            // BT port is ignored.
            EnumGnssIoId ioId = EnumGnssIoId.GNSS_IO_ID_NONE;
            switch (ConnectController.EmUiParaCnn.getConnectionMode()) {
                case CONNECTION_BLUETOOTH:
                    ioId = EnumGnssIoId.GNSS_IO_ID_BT;
                    break;
                case CONNECTION_WIFI:
                    ioId = EnumGnssIoId.GNSS_IO_ID_WIFI;
                    break;
                default:
                    break;
            }
            // A list for another port leaves the previously cached list unchanged instead of
            // clearing it.
            if (args.getList().getEnumGnssIoId() == ioId) {
                mGnssConfigList = args.getList();
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * 位置更新频率
     *
     * @param args
     */
    public void onEventBackgroundThread(CHCGetPosDataFrequencyEventArgs args) {
        try {
            // The event carries only the enum, so it is wrapped in a new DataFrequency each time;
            // the cached object is never changed in place.
            mDataFrequency = new DataFrequency(args.getEnumDataFrequency());
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * 断点信息
     *
     * @param args
     */
    public void onEventBackgroundThread(CHCGetFileRecordParamsEventArgs args) {
        try {
            mFileRecordInfo = args.getInfo();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * 记录静态文件状态
     *
     * @param args
     */
    public void onEventBackgroundThread(CHCGetFileRecordStatusEventArgs args) {
        try {
            // This status drives isStopAndGoMode, where any value other than FILE_RECORD_STATUS_ON
            // reads as false.
            mEnumFileRecordStatus = args.getStatue();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * 卫星高度角
     *
     * @param args
     */
    public void onEventBackgroundThread(CHCGetGNSSElevmaskEventArgs args) {
        try {
            mElevMask = args.getElevMask();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * 位置精度因子
     *
     * @param args
     */
    public void onEventBackgroundThread(CHCGetGNSSPDopMaskEventArgs args) {
        try {
            mPdopMask = args.getPdopMask();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * 电池电量
     *
     * @param args
     */
    public void onEventBackgroundThread(CHCGetBattteyLifeEventArgs args) {
        try {
            // The event value is stored as is, replacing the initial unknown level; no range check
            // is done here.
            mReceiverBatteryLevel = args.getBatteryLife();
        } catch (Exception e) {
            L.printException(e);
        }
    }


    /**
     * 网络状态
     *
     * @param args
     */
    public void onEventBackgroundThread(CHCGetGPRSStatusEventArgs args) {
        try {
            // The status is cached for getCacheNetworkStatus until the next GPRS status event or
            // clearData.
            mNetworkStatus = args.getStatus();
        } catch (Exception e) {
            L.printException(e);
        }
    }

}
