/*
 * Turns receiver notifications into bus events: a message type picks one of four category
 * handlers, and a long bit mask picks which values that handler reads. For each set bit the
 * handler calls one SDK getter, filling either a fresh SDK wrapper object or a single-element out
 * array. It converts the result with ConversionSdkInfo and posts an event tagged with an
 * EnumReceiverCmd on GnssService.BUS; the transmission-info bit also posts to App.BUS. All reads
 * happen inside getReceiverData while it holds the ReceiverManager lock object, using the receiver
 * reference captured at the start of that dispatch. The handlers depend on that field being set
 * first. Bits are tested one after another in source order, so a mask with several bits set posts
 * several events in that order.
 */
package com.cyroto.gnssserver.device.receiver;

import com.velviro.gnss.sdk.CHC_BaseParams;
import com.velviro.gnss.sdk.CHC_BasePositionInfoArray;
import com.velviro.gnss.sdk.CHC_Buffer;
import com.velviro.gnss.sdk.CHC_COM_BAUDRATE;
import com.velviro.gnss.sdk.CHC_CORSInfo;
import com.velviro.gnss.sdk.CHC_CSDInfo;
import com.velviro.gnss.sdk.CHC_DATA_FREQUENCY;
import com.velviro.gnss.sdk.CHC_EBubbleInfo;
import com.velviro.gnss.sdk.CHC_ExpireDate;
import com.velviro.gnss.sdk.CHC_FILE_RECORD_STATUS;
import com.velviro.gnss.sdk.CHC_FileRecordInfo;
import com.velviro.gnss.sdk.CHC_GNSS_DATA_CONFIG_LIST;
import com.velviro.gnss.sdk.CHC_GPRSInfo;
import com.velviro.gnss.sdk.CHC_MESSAGE_TYPE;
import com.velviro.gnss.sdk.CHC_MODEM_BAND_MODE;
import com.velviro.gnss.sdk.CHC_MODEM_COMMUNICATION_MODE;
import com.velviro.gnss.sdk.CHC_MagnetometerInfo;
import com.velviro.gnss.sdk.CHC_ModemDialParams;
import com.velviro.gnss.sdk.CHC_ModemDialStatus;
import com.velviro.gnss.sdk.CHC_ModemSignal;
import com.velviro.gnss.sdk.CHC_NMEADataArray;
import com.velviro.gnss.sdk.CHC_NetworkStatus;
import com.velviro.gnss.sdk.CHC_POWER_STATUS;
import com.velviro.gnss.sdk.CHC_Position3D;
import com.velviro.gnss.sdk.CHC_RECEIVER_TYPE;
import com.velviro.gnss.sdk.CHC_RadioChannelArray;
import com.velviro.gnss.sdk.CHC_RadioInfo;
import com.velviro.gnss.sdk.CHC_Receiver;
import com.velviro.gnss.sdk.CHC_ReceiverInfo;
import com.velviro.gnss.sdk.CHC_ReceiverRef;
import com.velviro.gnss.sdk.CHC_STATION_MODE;
import com.velviro.gnss.sdk.CHC_WIFIInfo;
import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.device.receiver.SdkInfo.ConversionSdkInfo;
import com.cyroto.gnssserver.gnss.data.receiver.BaseParams;
import com.cyroto.gnssserver.gnss.data.receiver.BasePositionInfoArray;
import com.cyroto.gnssserver.gnss.data.receiver.CorsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.CsdInfo;
import com.cyroto.gnssserver.gnss.data.receiver.DataSourceList;
import com.cyroto.gnssserver.gnss.data.receiver.EbubbleInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumBaudrate;
import com.cyroto.gnssserver.gnss.data.receiver.EnumFileRecordStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumModemBandMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumModemCommunicationMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumPowerStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumRadioChannelPropery;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.EnumWorkWay;
import com.cyroto.gnssserver.gnss.data.receiver.ExpireDate;
import com.cyroto.gnssserver.gnss.data.receiver.FileRecordInfo;
import com.cyroto.gnssserver.gnss.data.receiver.GnssDataConfigList;
import com.cyroto.gnssserver.gnss.data.receiver.GprsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.MagnetometerInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialParams;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialStatus;
import com.cyroto.gnssserver.gnss.data.receiver.ModemSignal;
import com.cyroto.gnssserver.gnss.data.receiver.NetworkStatus;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaData;
import com.cyroto.gnssserver.gnss.data.receiver.Position;
import com.cyroto.gnssserver.gnss.data.receiver.RadioChannel;
import com.cyroto.gnssserver.gnss.data.receiver.RadioChannelArray;
import com.cyroto.gnssserver.gnss.data.receiver.RadioInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverWifiInfo;
import com.cyroto.gnssserver.gnss.event.GetTransmissionInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetBaseParamsEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetBasePositionDifferenceEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetBasePositionEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetBasePositionListEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetBattteyLifeEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetCORSInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetCSDDialStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetCSDInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetComBaudrateEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetEBubbleInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetExpireDateEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetFileRecordAutoStartEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetFileRecordParamsEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetFileRecordStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetGNSSElevmaskEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetGNSSPDopMaskEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetGPRSInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetGPRSLoginMdlEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetGPRSStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetIODataEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetIOEnableEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetMagnetometerInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetModemAutoDialEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetModemAutoDialParamsEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetModemAutoPowerOnEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetModemBandModeEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetModemCommunicationModeEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetModemDialStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetModemPowerStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetModemSignalEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetNMEAOutputListEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetPosDataFrequencyEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetRadioAutoPowerOnEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetRadioChannelListEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetRadioInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetRadioPowerStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetReceiverInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetRegCodeEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetSourceTableEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetTransmissionInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetWIFIAutoPowerOnEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetWIFIInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetWIFIStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.GGADataEventArgs;
import com.cyroto.gnssserver.utils.UtilByte;
import com.cyroto.gnssserver.utils.UtilString;
import com.cyroto.log.logger.L;

/**
 * 接收机发送报文事件处理的总线
 */
public class ReceiverDataHandle {
    /**
     * Marked volatile so the double-checked locking in getInstance cannot hand another thread a
     * reference to a partly constructed instance.
     */
    private static volatile ReceiverDataHandle instance;
    /**
     * Field initializers run when the singleton is constructed, so the ReceiverManager singleton
     * is fetched, and created if needed, before this handler exists.
     */
    private ReceiverManager rm = ReceiverManager.getInstance();
    /**
     * Lock object taken from ReceiverManager once, at construction; later dispatches always lock
     * on this same object and never ask the manager for it again.
     */
    private Object obj = rm.getObj();
    /**
     * Set inside the lock on every dispatch and read by all four handlers instead of being passed
     * as a parameter. Calling a handler directly, without getReceiverData, uses whatever reference
     * the last dispatch left, or null before the first one.
     */
    CHC_ReceiverRef mReceiverRef;

    /**
     * Does nothing; the instance needs no setup beyond its field initializers.
     */
    public void init() {

    }

    /**
     * Private so that getInstance is the only way to obtain the handler.
     */
    private ReceiverDataHandle() {

    }

    public static ReceiverDataHandle getInstance() {
        // The first null check skips locking once the instance exists. The second check, inside
        // the lock, stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (ReceiverDataHandle.class) {
                if (instance == null) {
                    instance = new ReceiverDataHandle();
                }
            }
        }
        return instance;
    }

    /**
     * Entry point for SDK messages. type chooses the category and ulmsg carries that category's
     * flag bits. The same bit value means different data in different categories: 0x2000 reads the
     * e-bubble in GNSS, the modem communication mode in PDA, and the source table in DATALINK.
     */
    public void getReceiverData(CHC_MESSAGE_TYPE type,
                                long ulmsg) {
        // Checked before taking the lock, so messages that arrive before the SDK is initialized
        // return at once and never wait on the lock.
        if (!rm.bIsInitSdk) return;
        // Holding the lock for the whole dispatch serializes it with other code that synchronizes
        // on the same object. It also keeps mReceiverRef fixed while the handlers make their
        // several SDK calls.
        synchronized (obj) {
            // Read again on every message rather than cached, so a receiver reference replaced in
            // ReceiverManager is used from the next message on. A null reference ends the dispatch
            // before any handler runs.
            mReceiverRef = rm.getChcReceiverRef();
            if (mReceiverRef == null) return;
            switch (type) {
                case CHC_MESSAGE_TYPE_GNSS:
                    getGnssData(ulmsg);
                    break;
                case CHC_MESSAGE_TYPE_SYSTEM:
                    getSystemData(ulmsg);
                    break;
                case CHC_MESSAGE_TYPE_PDA:
                    getPdaData(ulmsg);
                    break;
                case CHC_MESSAGE_TYPE_DATALINK:
                    getDatalinkData(ulmsg);
                    break;
                // Message types other than the four handled here are ignored without logging.
                default:
                    break;
            }
        }
    }

    /**
     * Reads GNSS-category values. Each bit block is independent and none returns early. For
     * example, ulmsg 0x10004 runs the GGA block and then the elevation-mask block, and posts two
     * events. The order follows the code, not the bit values.
     */
    void getGnssData(long ulmsg) {
        // Only the base-position block assigns this; the later blocks do not use it.
        Position position = null;
        if ((0x1000L & ulmsg) != 0) {
            CHC_Position3D m_basePosition = new CHC_Position3D();
            // The SDK fills the wrapper in place. X, Y and Z are copied into a Position before the
            // event is posted, and delete() runs only after that, so the event holds plain values.
            CHC_Receiver.CHCGetBasePosition(mReceiverRef, m_basePosition);
            position = new Position(m_basePosition.getX(), m_basePosition.getY(), m_basePosition.getZ());
            GnssService.BUS.post(new CHCGetBasePositionEventArgs(EnumReceiverCmd.RECEIVER_ASW_SET_GNSS_BASEPOSDATA, position));
            m_basePosition.delete();
        }


        if ((0x10000L & ulmsg) != 0) {
            CHC_Buffer buffer = new CHC_Buffer();
            CHC_Receiver.CHCGetGPGGAData(mReceiverRef, buffer);
            // The raw bytes are kept for the event. The UTF-8 string below is built only to
            // validate the sentence ending.
            byte[] ggaData = buffer.getData();
            String str = UtilByte.getString_UTF8(ggaData);
            // Requires a CRLF after at least one character. A missing terminator gives -1 and a
            // buffer that starts with CRLF gives 0; both are logged and dropped. "X\r\n" gives 1
            // and is posted.
            int index = str.lastIndexOf("\r\n");
            if (index <= 0) {
                L.e("err gga message without \r\n");
            } else {
                GnssService.BUS.post(new GGADataEventArgs(EnumReceiverCmd.RECEIVER_ASW_SET_GNSS_GPGGA, ggaData));
            }
            // Released on both the logged and the posted path.
            buffer.delete();
        }

        if ((0x100000L & ulmsg) != 0) {
            CHC_BaseParams params = new CHC_BaseParams();
            // One-element array used as an out parameter so the SDK can return the station mode
            // alongside the filled params object. The mode is converted separately into an
            // EnumWorkWay.
            CHC_STATION_MODE[] mode = new CHC_STATION_MODE[1];
            CHC_Receiver.CHCGetBaseParams(mReceiverRef, mode, params);
            BaseParams baseParams = ConversionSdkInfo.covChcBaseParams(params);
            EnumWorkWay workWay = ConversionSdkInfo.covChcEmWorkWay(mode[0]);
            GnssService.BUS.post(new CHCGetBaseParamsEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_BASEPARAM, baseParams, workWay));
            params.delete();
        }

        if ((0x200000L & ulmsg) != 0) {
            short[] internalRadio = new short[2];
            short[] netwoek = new short[2];
            short[] server = new short[2];

            // Each array receives its flag at index 0; only that slot is read.
            CHC_Receiver.CHCGetIOEnable(mReceiverRef, internalRadio, netwoek, server);
            if (internalRadio.length > 0 && netwoek.length > 0 && server.length > 0) {
                // Flags are packed in fixed positions: 0 is the internal radio, 1 the network, 2
                // the server. Subscribers must read them in that order.
                boolean[] mb_isEnable = new boolean[3];
                mb_isEnable[0] = ConversionSdkInfo.covBoolean(internalRadio[0]);
                mb_isEnable[1] = ConversionSdkInfo.covBoolean(netwoek[0]);
                mb_isEnable[2] = ConversionSdkInfo.covBoolean(server[0]);
                GnssService.BUS.post(new CHCGetIOEnableEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_IOENABLE, mb_isEnable));
            }
        }

        if ((0x40000L & ulmsg) != 0) {
            CHC_GNSS_DATA_CONFIG_LIST config_list = new CHC_GNSS_DATA_CONFIG_LIST();
            CHC_Receiver.CHCGetIOData(mReceiverRef, config_list);
            GnssDataConfigList gnssDataConfigList = ConversionSdkInfo.covChcGnssDataConfigList(config_list);
            GnssService.BUS.post(new CHCGetIODataEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_IODATA, gnssDataConfigList));
            config_list.delete();
        }

        if ((0x800000L & ulmsg) != 0) {
            CHC_NMEADataArray nmeaDataArray = new CHC_NMEADataArray();
            CHC_Receiver.CHCGetNMEAOutputList(mReceiverRef, nmeaDataArray);
            // Sized from the SDK's reported length. A length of zero posts an empty array instead
            // of skipping the event.
            NmeaData[] nmeaList = new NmeaData[nmeaDataArray.getLength()];
            for (int i = 0; i < nmeaDataArray.getLength(); i++) {
                // Each SDK item is converted one by one, with the same index in the source list
                // and the result.
                nmeaList[i] = ConversionSdkInfo.covNmeaData(nmeaDataArray.getItems()[i]);

            }
            GnssService.BUS.post(new CHCGetNMEAOutputListEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_NMEAOUTPUTLIST, nmeaList));
            nmeaDataArray.delete();
        }

        if ((2L & ulmsg) != 0) {
            // Int out parameter. If the SDK writes nothing, the event carries Java's default of 0.
            int[] pdpmMask = new int[1];
            CHC_Receiver.CHCGetGNSSPDopMask(mReceiverRef, pdpmMask);
            GnssService.BUS.post(new CHCGetGNSSPDopMaskEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_PDOPMASK, pdpmMask[0]));
        }

        if ((4L & ulmsg) != 0) {
            int[] iMask = new int[1];
            CHC_Receiver.CHCGetGNSSElevmask(mReceiverRef, iMask);
            GnssService.BUS.post(new CHCGetGNSSElevmaskEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_ELEVMASK, iMask[0]));
        }

        if ((0x2000L & ulmsg) != 0) {
            CHC_EBubbleInfo chc_ebubbleInfo = new CHC_EBubbleInfo();
            CHC_Receiver.CHCGetEBubbleInfo(mReceiverRef, chc_ebubbleInfo);
            EbubbleInfo ebubbleInfo = ConversionSdkInfo.covEBubbleInfo(chc_ebubbleInfo);
            GnssService.BUS.post(new CHCGetEBubbleInfoEventArgs(EnumReceiverCmd.RECEIVER_ASW_SET_EBUBBLE_DATA, ebubbleInfo));
            chc_ebubbleInfo.delete();
        }

        if ((0x4000L & ulmsg) != 0) {
            CHC_MagnetometerInfo chc_mInfo = new CHC_MagnetometerInfo();
            CHC_Receiver.CHCGetMagnetometerInfo(mReceiverRef, chc_mInfo);
            MagnetometerInfo magnetometerInfo = ConversionSdkInfo.covMagnetometerInfo(chc_mInfo);
            GnssService.BUS.post(new CHCGetMagnetometerInfoEventArgs(EnumReceiverCmd.RECEIVER_ASW_SET_MAGNETIC_DATA, magnetometerInfo));
            chc_mInfo.delete();
        }
        //基站坐标列表
        if ((0x80000L & ulmsg) != 0) {
            CHC_BasePositionInfoArray chcBasePositionInfoArray = new CHC_BasePositionInfoArray();
            CHC_Receiver.CHCGetBasePositionList(mReceiverRef, chcBasePositionInfoArray);
            BasePositionInfoArray basePositionInfoArray = ConversionSdkInfo.covBasePositionInfoArray(chcBasePositionInfoArray);
            GnssService.BUS.post(new CHCGetBasePositionListEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_BASEPOSITIONLIST, basePositionInfoArray));
            chcBasePositionInfoArray.delete();
        }
        //获取基站坐标与平均坐标差
        if ((0x400000L & ulmsg) != 0) {
            float[] difference = new float[1];
            // Single float out parameter. Its element is posted as the difference value with no
            // further conversion.
            CHC_Receiver.CHCGetBasePositionDifference(mReceiverRef, difference);
            GnssService.BUS.post(new CHCGetBasePositionDifferenceEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_BASEPOSTIONDIFF, difference[0]));

        }
        //数据链类型:network类型，radio类型
        if ((0x1000000L & ulmsg) != 0) {
            CHC_Buffer chc_buffer = new CHC_Buffer();
            CHC_Receiver.CHCGetTransmissionInfo(mReceiverRef, chc_buffer);
            // App.BUS receives the bytes after they pass through UtilByte.get with offset 0.
            // GnssService.BUS below receives getData() directly, so the two buses are fed from the
            // same buffer by different paths.
            byte[] bytes = UtilByte.get(chc_buffer.getData(), 0);
            App.BUS.post(new GetTransmissionInfoEventArgs(bytes));

            GnssService.BUS.post(new CHCGetTransmissionInfoEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_TRANSMISSIONINFO, chc_buffer.getData()));
            // Deleted only after both events have been posted.
            chc_buffer.delete();
        }
        if ((8L & ulmsg) != 0) {
            // The enum out slot starts as null.
            CHC_DATA_FREQUENCY[] frequency = new CHC_DATA_FREQUENCY[1];
            CHC_Receiver.CHCGetPosDataFrequency(mReceiverRef, frequency);
            // The event is posted only when the SDK filled the slot. A null element means nothing
            // is posted for this bit.
            if (frequency.length > 0 && frequency[0] != null) {
                GnssService.BUS.post(new CHCGetPosDataFrequencyEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_POS_DATA_FREQUENCY, ConversionSdkInfo.covEnumDataFrequency(frequency[0])));
            }
        }
    }

    /**
     * Reads system-category values: receiver info, registration code, file-record status and
     * settings, COM baud rate, expire date and battery life, each behind its own bit.
     */
    void getSystemData(long ulmsg) {

        if ((0x800L & ulmsg) != 0) {
            CHC_ReceiverInfo r_info = new CHC_ReceiverInfo();
            CHC_Receiver.CHCGetReceiverInfo(mReceiverRef, r_info);
            ReceiverInfo receiverInfo = ConversionSdkInfo.covChcReceiverInfo(r_info);
            GnssService.BUS.post(new CHCGetReceiverInfoEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_RECEIVER_INFO, receiverInfo));
            r_info.delete();
        }

        if ((0x200L & ulmsg) != 0) {
            CHC_Buffer chc_buffer = new CHC_Buffer();
            CHC_Receiver.CHCGetRegCode(mReceiverRef, chc_buffer);
            // The buffer's bytes are decoded as UTF-8 into the registration code string before the
            // wrapper is deleted.
            String registrationCode = UtilString.getStringByUTF_8(chc_buffer.getData());
            GnssService.BUS.post(new CHCGetRegCodeEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_REGCODE, registrationCode));
            chc_buffer.delete();
        }

        if ((0x40L & ulmsg) != 0) {
            CHC_FILE_RECORD_STATUS[] recordStatus = new CHC_FILE_RECORD_STATUS[1];
            // Enum out parameter, converted to the app's EnumFileRecordStatus.
            CHC_Receiver.CHCGetFileRecordStatus(mReceiverRef, recordStatus);
            EnumFileRecordStatus status = ConversionSdkInfo.covEmFileRecordStatus(recordStatus[0]);
            GnssService.BUS.post(new CHCGetFileRecordStatusEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_FILERECORD_STATUS, status));
        }

        if ((0x10L & ulmsg) != 0) {
            CHC_FileRecordInfo recordInfo = new CHC_FileRecordInfo();
            CHC_Receiver.CHCGetFileRecordParams(mReceiverRef, recordInfo);
            FileRecordInfo fileRecordInfo = ConversionSdkInfo.covFileRecordInfo(recordInfo);
            GnssService.BUS.post(new CHCGetFileRecordParamsEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_FILERECORD_PARAM, fileRecordInfo));
            recordInfo.delete();
        }

        if ((0x20L & ulmsg) != 0) {
            short[] autoStart = new short[1];
            // The auto-start flag comes back as a short. covBoolean turns element 0 into the
            // posted boolean.
            CHC_Receiver.CHCGetFileRecordAutoStart(mReceiverRef, autoStart);
            if (autoStart.length > 0) {
                boolean isAuto = ConversionSdkInfo.covBoolean(autoStart[0]);
                GnssService.BUS.post(new CHCGetFileRecordAutoStartEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_FILERECORD_AUTO_START, isAuto));

            }
        }

        if ((0x80L & ulmsg) != 0) {
            CHC_COM_BAUDRATE[] comBaudrates = new CHC_COM_BAUDRATE[1];
            // Baud rate enum out parameter, converted with covEmBaudrate before posting.
            CHC_Receiver.CHCGetComBaudrate(mReceiverRef, comBaudrates);
            EnumBaudrate baudrate = ConversionSdkInfo.covEmBaudrate(comBaudrates[0]);
            GnssService.BUS.post(new CHCGetComBaudrateEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_RECEIVER_COM_BAUDRATE, baudrate));
        }

        if ((0x400L & ulmsg) != 0) {
            CHC_ExpireDate expireDate = new CHC_ExpireDate();
            CHC_Receiver.CHCGetExpireDate(mReceiverRef, expireDate);
            ExpireDate expireDate1 = ConversionSdkInfo.covExpireDate(expireDate);
            GnssService.BUS.post(new CHCGetExpireDateEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_EXPIREDATE, expireDate1));
            expireDate.delete();
        }

        if ((1L & ulmsg) != 0) {
            int[] life = new int[1];
            // Battery life arrives as an int in element 0 and is posted unchanged.
            CHC_Receiver.CHCGetBattteyLife(mReceiverRef, life);
            GnssService.BUS.post(new CHCGetBattteyLifeEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_BATTERYLIFE, life[0]));
        }
    }

    /**
     * Reads PDA-category values: modem mode, dial state and settings, CSD, modem power, Wi-Fi and
     * modem signal and band.
     */
    void getPdaData(long ulmsg) {

        if ((0x2000L & ulmsg) != 0) {
            // One-element enum out array, mapped to EnumModemCommunicationMode before posting.
            CHC_MODEM_COMMUNICATION_MODE[] communication_modes = new CHC_MODEM_COMMUNICATION_MODE[1];
            CHC_Receiver.CHCGetModemCommunicationMode(mReceiverRef, communication_modes);
            EnumModemCommunicationMode modemCommunicationMode = ConversionSdkInfo.covEmModemCommunicationMode(communication_modes[0]);
            GnssService.BUS.post(new CHCGetModemCommunicationModeEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_MODEM_COMMUNICATION_MODE, modemCommunicationMode));
        }

        if ((0x20L & ulmsg) != 0) {
            CHC_ModemDialStatus chc_dialingStatus = new CHC_ModemDialStatus();
            CHC_Receiver.CHCGetModemDialStatus(mReceiverRef, chc_dialingStatus);
            ModemDialStatus dialingStatus = ConversionSdkInfo.covModemDialStatus(chc_dialingStatus);
            GnssService.BUS.post(new CHCGetModemDialStatusEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_MODEM_DIAL_STATUS, dialingStatus));
            chc_dialingStatus.delete();
        }

        if ((0x8000L & ulmsg) != 0) {
            CHC_ModemDialStatus status = new CHC_ModemDialStatus();
            // The CSD dial status fills the same CHC_ModemDialStatus type and uses the same
            // converter as the modem dial status above. Only the event class and command constant
            // differ.
            CHC_Receiver.CHCGetCSDDialStatus(mReceiverRef, status);
            ModemDialStatus modemDialStatus = ConversionSdkInfo.covModemDialStatus(status);
            GnssService.BUS.post(new CHCGetCSDDialStatusEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_MODEM_GSM_DIAL_STATUS, modemDialStatus));
            status.delete();
        }

        if ((0x4000L & ulmsg) != 0) {
            CHC_CSDInfo m_csdInfo = new CHC_CSDInfo();
            CHC_Receiver.CHCGetCSDInfo(mReceiverRef, m_csdInfo);
            CsdInfo csdInfo = ConversionSdkInfo.covCSDInfo(m_csdInfo);
            GnssService.BUS.post(new CHCGetCSDInfoEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_MODEM_GSM_PARAM, csdInfo));
            m_csdInfo.delete();
        }

        if ((0x10L & ulmsg) != 0) {
            CHC_ModemDialParams chc_modemDialParams = new CHC_ModemDialParams();
            CHC_Receiver.CHCGetModemAutoDialParams(mReceiverRef, chc_modemDialParams);
            ModemDialParams modemDialParams = ConversionSdkInfo.covModemDialParams(chc_modemDialParams);
            GnssService.BUS.post(new CHCGetModemAutoDialParamsEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_MODEM_DIAL_PARAM, modemDialParams));
            chc_modemDialParams.delete();
        }

        if ((0x40L & ulmsg) != 0) {
            short[] autoDial = new short[1];
            // Short flag at index 0, turned into a boolean by covBoolean.
            CHC_Receiver.CHCGetModemAutoDial(mReceiverRef, autoDial);
            boolean autoDialOn = ConversionSdkInfo.covBoolean(autoDial[0]);
            GnssService.BUS.post(new CHCGetModemAutoDialEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_MODEM_AUTO_DIALON, autoDialOn));
        }

        if ((0x80L & ulmsg) != 0) {
            short[] modemPower = new short[1];
            CHC_Receiver.CHCGetModemAutoPowerOn(mReceiverRef, modemPower);
            boolean modemPowerOn = ConversionSdkInfo.covBoolean(modemPower[0]);
            GnssService.BUS.post(new CHCGetModemAutoPowerOnEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_MODEM_AUTO_POWERON, modemPowerOn));

        }
        // Using > 0 instead of != 0 gives the same result here. The masked value is either 0 or
        // 0x100, which is positive.
        if ((0x100L & ulmsg) > 0) {
            CHC_POWER_STATUS[] chc_power_status = new CHC_POWER_STATUS[1];
            // Modem power status uses CHC_POWER_STATUS and covEnumPowerStatus, the same pair used
            // for Wi-Fi and radio power status.
            CHC_Receiver.CHCGetModemPowerStatus(mReceiverRef, chc_power_status);
            EnumPowerStatus powerStatus = ConversionSdkInfo.covEnumPowerStatus(chc_power_status[0]);
            GnssService.BUS.post(new CHCGetModemPowerStatusEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_MODEM_POWER_STATUS, powerStatus));

        }

        if ((1L & ulmsg) != 0) {
            short[] wifiPower = new short[1];
            // Same short-to-boolean pattern as the modem auto-power flag, posted under the Wi-Fi
            // command.
            CHC_Receiver.CHCGetWIFIAutoPowerOn(mReceiverRef, wifiPower);
            boolean wifiPowerOn = ConversionSdkInfo.covBoolean(wifiPower[0]);
            GnssService.BUS.post(new CHCGetWIFIAutoPowerOnEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_WIFI_AUTO_POWERON, wifiPowerOn));

        }

        if ((4L & ulmsg) != 0) {
            CHC_WIFIInfo chc_wifiInfo = new CHC_WIFIInfo();
            // The Wi-Fi info wrapper is converted to ReceiverWifiInfo before it is deleted.
            CHC_Receiver.CHCGetWIFIInfo(mReceiverRef, chc_wifiInfo);
            ReceiverWifiInfo wifiInfo = ConversionSdkInfo.covWIFIInfo(chc_wifiInfo);
            GnssService.BUS.post(new CHCGetWIFIInfoEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_WIFI_PARAM, wifiInfo));
            chc_wifiInfo.delete();
        }
        if ((8L & ulmsg) != 0) {
            CHC_POWER_STATUS[] wifiStatus = new CHC_POWER_STATUS[1];
            // Wi-Fi status shares CHC_POWER_STATUS with modem power status. The two are told apart
            // only by their event class and command constant.
            CHC_Receiver.CHCGetWIFIStatus(mReceiverRef, wifiStatus);
            EnumPowerStatus powerStatus = ConversionSdkInfo.covEnumPowerStatus(wifiStatus[0]);
            GnssService.BUS.post(new CHCGetWIFIStatusEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_WIFI_STATUS, powerStatus));
        }
        // Also tested with > 0; for this bit that matches a != 0 test.
        if ((0x200L & ulmsg) > 0) {
            CHC_ModemSignal modemSignal = new CHC_ModemSignal();
            CHC_Receiver.CHCGetModemSignal(mReceiverRef, modemSignal);
            ModemSignal signal = ConversionSdkInfo.covModemSignal(modemSignal);
            GnssService.BUS.post(new CHCGetModemSignalEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_MODEM_SIGNAL, signal));
            modemSignal.delete();
        }

        if ((0x400L & ulmsg) > 0) {
            // Band mode enum out array, converted with covEnumModemBandMode. Unlike the other
            // wrapper-based blocks, nothing here needs deleting.
            CHC_MODEM_BAND_MODE[] band_modes = new CHC_MODEM_BAND_MODE[1];
            CHC_Receiver.CHCGetModemBandMode(mReceiverRef, band_modes);
            EnumModemBandMode enumModemBandMode = ConversionSdkInfo.covEnumModemBandMode(band_modes[0]);
            GnssService.BUS.post(new CHCGetModemBandModeEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_MODEM_BAND_MODE, enumModemBandMode));
        }


    }

    /**
     * Reads radio, GPRS, CORS and source-table data for each set bit. The channel-list block can
     * be left early for Smart GNSS receivers, which skips only the rest of that block.
     */
    void getDatalinkData(long ulmsg) {
        if ((0x100L & ulmsg) != 0) {
            CHC_POWER_STATUS[] status = new CHC_POWER_STATUS[1];
            // Radio power status, converted with the same power-status converter as the modem and
            // Wi-Fi blocks.
            CHC_Receiver.CHCGetRadioPowerStatus(mReceiverRef, status);
            EnumPowerStatus powerStatus = ConversionSdkInfo.covEnumPowerStatus(status[0]);
            GnssService.BUS.post(new CHCGetRadioPowerStatusEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_RADIO_POWER_STATUS, powerStatus));
        }
        // The label names the following if block so that break channelList inside it jumps past
        // the block's end and continues with the next bit test.
        channelList:
        if ((0x40000L & ulmsg) != 0) {
            CHC_RadioChannelArray chc_array = new CHC_RadioChannelArray();
            CHC_Receiver.CHCGetRadioChannelList(mReceiverRef, chc_array);
            // Conversion happens before the receiver-type check, so every receiver type goes
            // through the same converter. Non-Smart receivers post the converted result unchanged,
            // whatever it is.
            RadioChannelArray radioChannelArray = ConversionSdkInfo.covRadioChannelArray(chc_array);
            // Only Smart GNSS receivers get their channel list changed. If the converted list is
            // null, has no items, or reports zero length, the SDK wrapper is deleted and this
            // block is left. No channel-list event is posted, but the other datalink bits in the
            // same mask are still handled.
            if (ReceiverManager.getInstance().getRcvType() == CHC_RECEIVER_TYPE.CHC_RECEIVER_TYPE_SMART_GNSS) {
                if (radioChannelArray == null || radioChannelArray.getmItems() == null || radioChannelArray.getLength() == 0 || radioChannelArray.getmItems().length == 0) {
                    chc_array.delete();
                    break channelList;
                }
                // Smart GNSS receivers get a disabled 450 MHz channel placed first in the list
                radioChannelArray.setLength(radioChannelArray.getLength() + 1);
                // The reported length and the item array are changed separately. For example, with
                // 3 channels from the SDK, length 3 becomes 4 and the array grows from 3 to 4
                // entries. Index 0 holds the added channel and indices 1 to 3 hold the original
                // channels in order.
                int lengthSdkInfo = radioChannelArray.getmItems().length;
                RadioChannel[] channels = new RadioChannel[lengthSdkInfo + 1];
                RadioChannel radioChannel = new RadioChannel();
                // The added entry is built here, not read from the SDK.
                radioChannel.setChannelFrq(450.000);
                radioChannel.setPropery(EnumRadioChannelPropery.RADIO_CHANNEL_PROPERTY_DISABLE);
                channels[0] = radioChannel;
                for (int i = 0; i < lengthSdkInfo; i++) {
                    channels[i + 1] = radioChannelArray.getmItems()[i];
                }
                // Replaces the converted array in place, so the posted object carries the extended
                // list.
                radioChannelArray.setmItems(channels);

            }
            // Reached for every receiver type except a Smart GNSS receiver whose list is empty,
            // which left at the break above.
            GnssService.BUS.post(new CHCGetRadioChannelListEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_RADIO_CHANNELLIST, radioChannelArray));
            // Deleted after posting on this path; the early-exit path deletes the wrapper before
            // its break.
            chc_array.delete();
        }

        if ((0x400000L & ulmsg) != 0) {
            CHC_RadioInfo m_radioInfo = new CHC_RadioInfo();
            CHC_Receiver.CHCGetRadioInfo(mReceiverRef, m_radioInfo);
            // The radio info wrapper goes through covRadioChannel and comes out as a RadioInfo.
            RadioInfo radioInfo = ConversionSdkInfo.covRadioChannel(m_radioInfo);
            GnssService.BUS.post(new CHCGetRadioInfoEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_RADIO_INFO, radioInfo));
            m_radioInfo.delete();
        }

        if ((0x1000L & ulmsg) != 0) {
            CHC_NetworkStatus networkStatus = new CHC_NetworkStatus();
            // GPRS status is read into a CHC_NetworkStatus and posted as a NetworkStatus.
            CHC_Receiver.CHCGetGPRSStatus(mReceiverRef, networkStatus);
            NetworkStatus status = ConversionSdkInfo.covNetworkStatus(networkStatus);
            GnssService.BUS.post(new CHCGetGPRSStatusEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_GPRS_STATUS, status));
            networkStatus.delete();
        }

        if ((0x100000L & ulmsg) != 0) {
            CHC_GPRSInfo m_gprsInfo = new CHC_GPRSInfo();
            // GPRS info is converted to GprsInfo, and the wrapper is released after posting.
            CHC_Receiver.CHCGetGPRSInfo(mReceiverRef, m_gprsInfo);
            GprsInfo gprsInfo = ConversionSdkInfo.covGPRSInfo(m_gprsInfo);
            GnssService.BUS.post(new CHCGetGPRSInfoEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_GPRS_INFO, gprsInfo));
            m_gprsInfo.delete();
        }

        if ((0x80000L & ulmsg) != 0) {
            CHC_CORSInfo chc_corsInfo = new CHC_CORSInfo();
            // CORS info is converted to CorsInfo and posted before the wrapper is deleted.
            CHC_Receiver.CHCGetCORSInfo(mReceiverRef, chc_corsInfo);
            CorsInfo corsInfo = ConversionSdkInfo.covCORSInfo(chc_corsInfo);
            GnssService.BUS.post(new CHCGetCORSInfoEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_CORS_INFO, corsInfo));
            chc_corsInfo.delete();
        }

        if ((0x2000L & ulmsg) != 0) {
            // Built with an explicit size argument of 8096, while every other CHC_Buffer here uses
            // the no-argument constructor.
            CHC_Buffer chc_buffer = new CHC_Buffer(8096);
            CHC_Receiver.CHCGetSourceTable(mReceiverRef, chc_buffer);
            // The converter takes the whole buffer wrapper rather than its extracted bytes, so it
            // must run before delete().
            DataSourceList sourceList = ConversionSdkInfo.covDataSourceList(chc_buffer);
            GnssService.BUS.post(new CHCGetSourceTableEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_SOURCE_TABLE, sourceList));
            chc_buffer.delete();
        }

        if ((0x40L & ulmsg) != 0) {
            short[] radioPower = new short[1];
            // Radio auto-power-on flag, read as a short and turned into a boolean at index 0.
            CHC_Receiver.CHCGetRadioAutoPowerOn(mReceiverRef, radioPower);
            boolean isAutoRadioPower = ConversionSdkInfo.covBoolean(radioPower[0]);
            GnssService.BUS.post(new CHCGetRadioAutoPowerOnEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_RADIO_AUTO_POWERON, isAutoRadioPower));
        }

        if ((0x4000L & ulmsg) != 0) {
            short[] gprsLogin = new short[1];
            // Auto-login flag, read as a short and turned into a boolean at index 0, the same way
            // as the other auto-on settings.
            CHC_Receiver.CHCGetGPRSLoginMdl(mReceiverRef, gprsLogin);
            boolean isAutoGprslogin = ConversionSdkInfo.covBoolean(gprsLogin[0]);
            GnssService.BUS.post(new CHCGetGPRSLoginMdlEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_GPRS_AUTO_LOGIN, isAutoGprslogin));
        }

    }
}
