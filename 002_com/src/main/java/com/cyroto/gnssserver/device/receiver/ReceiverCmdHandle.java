/*
 * Turns receiver command events from the application bus into SDK command buffers and sends them
 * to the receiver. A single lazily created instance registers itself on App.BUS. For each event,
 * onEventBackgroundThread takes the lock shared with ReceiverManager, fetches the current receiver
 * reference, opens a fresh CHC_CMDRef and switches on the command enum. Most query commands are
 * built directly in the switch. Set commands go through a handleEventBus overload that converts
 * app-side values with ConversionSdkInfo and appends SDK commands to that same buffer. After the
 * switch the collected commands go to ReceiverManager.sendCmds and the buffer is deleted; some
 * handlers also update the Receiver cache, post result or error events to GnssService.BUS, or
 * change a flag that gates later file-record commands.
 */
package com.cyroto.gnssserver.device.receiver;

import com.velviro.gnss.sdk.CHC_BaseParams;
import com.velviro.gnss.sdk.CHC_BasePositionInfo;
import com.velviro.gnss.sdk.CHC_CMDRef;
import com.velviro.gnss.sdk.CHC_COM_BAUDRATE;
import com.velviro.gnss.sdk.CHC_CORSInfo;
import com.velviro.gnss.sdk.CHC_CSDInfo;
import com.velviro.gnss.sdk.CHC_DATA_FREQUENCY;
import com.velviro.gnss.sdk.CHC_DataRoutingInfo;
import com.velviro.gnss.sdk.CHC_FILE_RECORD_CHANNEL_ID;
import com.velviro.gnss.sdk.CHC_FileRecordInfo;
import com.velviro.gnss.sdk.CHC_GNSS_IO_ID;
import com.velviro.gnss.sdk.CHC_GPRSInfo;
import com.velviro.gnss.sdk.CHC_GSENSOR_CALIBRATE_TYPE;
import com.velviro.gnss.sdk.CHC_MODEM_BAND_MODE;
import com.velviro.gnss.sdk.CHC_MODEM_COMMUNICATION_MODE;
import com.velviro.gnss.sdk.CHC_ModemDialParams;
import com.velviro.gnss.sdk.CHC_NMEAData;
import com.velviro.gnss.sdk.CHC_PPKAntenaInfo;
import com.velviro.gnss.sdk.CHC_PPKBasicInfo;
import com.velviro.gnss.sdk.CHC_PPKPointInfo;
import com.velviro.gnss.sdk.CHC_RADIO_PROTOCOL;
import com.velviro.gnss.sdk.CHC_RADIO_SENSITIVITY;
import com.velviro.gnss.sdk.CHC_RadioCallSign;
import com.velviro.gnss.sdk.CHC_Receiver;
import com.velviro.gnss.sdk.CHC_ReceiverRef;
import com.velviro.gnss.sdk.CHC_RoverParams;
import com.velviro.gnss.sdk.CHC_WIFIInfo;
import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.device.receiver.SdkInfo.ConversionSdkInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumModemCommunicationMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumModemDialStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.RegisterCode;
import com.cyroto.gnssserver.gnss.event.error.GetCmdUpdateErrorEventArgs;
import com.cyroto.gnssserver.gnss.event.error.UpdateFileRecordParamsErrorEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCDataRoutingEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdAddPostionToBaseListEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdDialModemEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdDisableOtherIOsEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdEBubbleCalibrationEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdOutputEBubbleDataEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdOutputMagneticDataEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdOutputNMEAEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdOutputPosDataEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdPowerModemEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdQueryIODataEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdQueryNMEAOutputListEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdRegReceiverEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdRemovePostionFromBaseListEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdSetGNSSDataUnLogallEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdStartBaseEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdStartFileRecordEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdStartPPKEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdStartRoverEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdStopPPKEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateBasePositionDifferenceEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateCORSInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateCSDInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateComBaudrateEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateFileRecordAutoStartEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateFileRecordParamsEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateGPRSInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateGPRSLoginMdlEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateModemAutoDialEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateModemAutoPowerOnEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateModemBandModeEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateModemCommunicationModeEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateModemDialParamsEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateRadioAirBaudrateEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateRadioAutoPowerEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateRadioCallSignEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateRadioFECEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateRadioFrequencyEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateRadioPowerEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateRadioPowerOnEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateRadioProtocolEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateRadioSensitivityEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateRadioStepperEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateWIFIAutoPowerOnEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateWIFIParamsEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateWIFIPowerOnEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.DiffDataEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.IReceiverCmdEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.ReceiverCmdEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetModemCommunicationModeEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.ChcGetDiffDataTipEventArgs;
import com.cyroto.log.logger.L;

/**
 * Per-event state lives in fields rather than locals. The handleEventBus overloads therefore
 * depend on onEventBackgroundThread having set mReceiverRef and a live mCmdRef under the lock
 * before they run. Calling an overload by itself uses whatever those fields last held, which after
 * a completed event is a buffer that has already been deleted.
 */
public class ReceiverCmdHandle {

    /**
     * The shared ReceiverManager singleton. It supplies the lock, the receiver reference, the
     * SDK-initialised flag, the command sender and the keep-live timer control used by the
     * start-base handler.
     */
    ReceiverManager rm;
    /**
     * Lock object taken from ReceiverManager once, in the constructor. Command building here is
     * serialised with any other code that synchronises on the same object.
     */
    final Object obj;
    /**
     * Command buffer for the event currently being handled. It is replaced at the start of every
     * accepted event and deleted once its commands are sent. Handlers append to this field rather
     * than receiving the buffer as an argument.
     */
    CHC_CMDRef mCmdRef;
    /**
     * Receiver reference re-read from ReceiverManager for every event inside the lock; handlers
     * read it from this field.
     */
    CHC_ReceiverRef mReceiverRef;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object,
     * including its bus registration, to other threads.
     */
    private static volatile ReceiverCmdHandle instance;

    // 静态参数设置失败时为false，用于跳过后续的静态记录命令
    private boolean mStaticParam = true;

    /**
     * Private, so instances come only from getInstance. Registering on App.BUS here means the
     * single instance starts receiving IReceiverCmdEventArgs as soon as it is first created.
     * ReceiverManager must already be obtainable at that point, because its lock is read here and
     * kept for the life of the object.
     */
    private ReceiverCmdHandle() {
        rm = ReceiverManager.getInstance();
        obj = rm.getObj();
        App.BUS.register(this);
    }

    /**
     * Empty body. Bus registration and the lock lookup already happen in the constructor, which
     * getInstance reaches.
     */
    public void init() {

    }

    /**
     * Lazily creates the singleton. The first null test avoids locking once the instance exists.
     * The second test, under the class lock, stops two racing first callers from both constructing
     * an instance and so registering twice on App.BUS.
     */
    public static ReceiverCmdHandle getInstance() {

        if (instance == null) {
            synchronized (ReceiverCmdHandle.class) {
                if (instance == null) {
                    instance = new ReceiverCmdHandle();
                }
            }
        }
        return instance;
    }


    /**
     * Entry point for every IReceiverCmdEventArgs posted to App.BUS. Returns before locking if the
     * SDK is not initialised, and inside the lock if no receiver reference is available. Such
     * events are dropped, not queued, and no buffer is created for them.
     */
    public void onEventBackgroundThread(IReceiverCmdEventArgs receiverCmdEventArgs) {
        if (!rm.bIsInitSdk) {
            return;
        }
        // Everything from fetching the reference to deleting the buffer runs under the shared
        // lock. mReceiverRef and mCmdRef are instance fields reused by every event, so without the
        // lock one event could append to, or delete, another event's buffer.
        synchronized (obj) {
            mReceiverRef = rm.getChcReceiverRef();
            if (mReceiverRef == null) {
                return;
            }

            // Fresh buffer for this event. Every path either reaches the send-and-delete after the
            // switch or deletes the buffer itself before an early return.
            mCmdRef = new CHC_CMDRef();

            // Each set case checks the event's concrete class before casting. If the enum and the
            // class disagree, no command is appended and the buffer is still passed to sendCmds
            // after the switch. Unlisted commands hit the default branch and follow the same path.
            switch (receiverCmdEventArgs.getReceiverCmd()) {
                case RECEIVER_CMD_SEND_DIFF_DATA://发送差分数据
                    if (receiverCmdEventArgs instanceof DiffDataEventArgs) {
                        handleEventBus(((DiffDataEventArgs) receiverCmdEventArgs));
                    }
                    break;
                case RECEIVER_CMD_SET_OTHER_IO_IDS_DISABLED://关闭其他数据口

                    if (receiverCmdEventArgs instanceof CHCGetCmdDisableOtherIOsEventArgs) {
                        handleEventBus(((CHCGetCmdDisableOtherIOsEventArgs) receiverCmdEventArgs));
                    }

                    break;
                case RECEIVER_CMD_SET_RADIO_POWERON://电台是否开启
                    if (receiverCmdEventArgs instanceof CHCGetCmdUpdateRadioPowerOnEventArgs) {
                        handleEventBus(((CHCGetCmdUpdateRadioPowerOnEventArgs) receiverCmdEventArgs));
                    }
                    break;
                case RECEIVER_CMD_SET_RADIO_AUTO_POWERON://电台是否自动开启
                    if (receiverCmdEventArgs instanceof CHCGetCmdUpdateRadioAutoPowerEventArgs) {
                        handleEventBus(((CHCGetCmdUpdateRadioAutoPowerEventArgs) receiverCmdEventArgs));
                    }
                    break;
                case RECEIVER_CMD_SET_RADIO_POWER://电台功率
                    if (receiverCmdEventArgs instanceof CHCGetCmdUpdateRadioPowerEventArgs) {
                        handleEventBus(((CHCGetCmdUpdateRadioPowerEventArgs) receiverCmdEventArgs));
                    }
                    break;
                case RECEIVER_CMD_SET_RADIO_AIRBAUDRATE://电台通信波特率
                    if (receiverCmdEventArgs instanceof CHCGetCmdUpdateRadioAirBaudrateEventArgs) {
                        handleEventBus(((CHCGetCmdUpdateRadioAirBaudrateEventArgs) receiverCmdEventArgs));
                    }
                    break;
                case RECEIVER_CMD_SET_RADIO_FREQUENCY://电台工作频率
                    if (receiverCmdEventArgs instanceof CHCGetCmdUpdateRadioFrequencyEventArgs) {
                        handleEventBus(((CHCGetCmdUpdateRadioFrequencyEventArgs) receiverCmdEventArgs));
                    }
                    break;
                case RECEIVER_CMD_SET_RADIO_PROTOCOL://电台协议
                    if (receiverCmdEventArgs instanceof CHCGetCmdUpdateRadioProtocolEventArgs) {
                        handleEventBus(((CHCGetCmdUpdateRadioProtocolEventArgs) receiverCmdEventArgs));
                    }
                    break;
                case RECEIVER_CMD_SET_RADIO_STEPPER://电台工作频率步进
                    if (receiverCmdEventArgs instanceof CHCGetCmdUpdateRadioStepperEventArgs) {
                        handleEventBus(((CHCGetCmdUpdateRadioStepperEventArgs) receiverCmdEventArgs));
                    }
                    break;
                case RECEIVER_CMD_SET_RADIO_SENSITIVITY://设置灵敏度
                    if (receiverCmdEventArgs instanceof CHCGetCmdUpdateRadioSensitivityEventArgs) {
                        handleEventBus(((CHCGetCmdUpdateRadioSensitivityEventArgs) receiverCmdEventArgs));
                    }
                    break;
                case RECEIVER_CMD_SET_RADIO_FECON://是否启用前向纠错
                    if (receiverCmdEventArgs instanceof CHCGetCmdUpdateRadioFECEventArgs) {
                        handleEventBus(((CHCGetCmdUpdateRadioFECEventArgs) receiverCmdEventArgs));
                    }
                    break;
                case RECEIVER_CMD_SET_RADIO_CALLSIGN://设置呼号
                    if (receiverCmdEventArgs instanceof CHCGetCmdUpdateRadioCallSignEventArgs) {
                        handleEventBus(((CHCGetCmdUpdateRadioCallSignEventArgs) receiverCmdEventArgs));
                    }
                    break;
                case RECEIVER_CMD_SET_GPRS_INFO://设置GPRS参数
                    if (receiverCmdEventArgs instanceof CHCGetCmdUpdateGPRSInfoEventArgs) {
                        handleEventBus(((CHCGetCmdUpdateGPRSInfoEventArgs) receiverCmdEventArgs));
                    }
                    break;
                case RECEIVER_CMD_SET_CORS_INFO://设置CORS参数
                    if (receiverCmdEventArgs instanceof CHCGetCmdUpdateCORSInfoEventArgs) {
                        handleEventBus(((CHCGetCmdUpdateCORSInfoEventArgs) receiverCmdEventArgs));
                    }
                    break;
                case RECEIVER_CMD_SET_GPRS_LOGIN://GPRS Login
                    // Reads the dial status cached in Receiver, not a fresh reply from the device.
                    // When it is still MODEM_DIAL_STATUS_INIT, the modem is set to auto-dial and
                    // then dialled. Each of those commands is sent and deleted as its own batch
                    // before the login is built, so both reach the sender ahead of the login. Any
                    // other status goes straight to the login command.
                    EnumModemDialStatus status = Receiver.getInstance().getModemDialStatus().getStatus();

                    if (status == EnumModemDialStatus.MODEM_DIAL_STATUS_INIT) {
                        // (short) 1 is passed as the enable value for auto-dial here and for the
                        // dial below.
                        CHC_Receiver.CHCGetCmdUpdateModemAutoDial(mReceiverRef, ((short) 1), mCmdRef);
                        rm.sendCmds(mCmdRef.getCmds());
                        mCmdRef.delete();

                        // A new buffer replaces the deleted one, so the dial command is not
                        // appended to a deleted object.
                        mCmdRef = new CHC_CMDRef();
                        CHC_Receiver.CHCGetCmdDialModem(mReceiverRef, ((short) 1), mCmdRef);
                        rm.sendCmds(mCmdRef.getCmds());
                        mCmdRef.delete();

                        // This third buffer receives the login command and is the one sent and
                        // deleted after the switch.
                        mCmdRef = new CHC_CMDRef();
                    }
                    CHC_Receiver.CHCGetCmdLoginGPRS(mReceiverRef, mCmdRef);
                    break;

                case RECEIVER_CMD_SET_MODEM_COMMUNICATION_MODE://设置modem通信模式
                    if (receiverCmdEventArgs instanceof CHCGetCmdUpdateModemCommunicationModeEventArgs) {
                        handleEventBus(((CHCGetCmdUpdateModemCommunicationModeEventArgs) receiverCmdEventArgs));
                    }
                    break;

                case RECEIVER_CMD_SET_MODEM_GSM_PARAM:

                    if (receiverCmdEventArgs instanceof CHCGetCmdUpdateCSDInfoEventArgs) {
                        handleEventBus(((CHCGetCmdUpdateCSDInfoEventArgs) receiverCmdEventArgs));
                    }

                    break;

                case RECEIVER_CMD_SET_MODEM_DIALON://modem 开启拨号

                    if (receiverCmdEventArgs instanceof CHCGetCmdDialModemEventArgs) {
                        handleEventBus(((CHCGetCmdDialModemEventArgs) receiverCmdEventArgs));
                    }
                    break;
                case RECEIVER_CMD_SET_MODEM_POWERON://开启modem电源

                    if (receiverCmdEventArgs instanceof CHCGetCmdPowerModemEventArgs) {
                        handleEventBus(((CHCGetCmdPowerModemEventArgs) receiverCmdEventArgs));
                    }

                    break;
                case RECEIVER_CMD_SET_MODEM_DIAL_PARAM://设置modem拨号参数

                    if (receiverCmdEventArgs instanceof CHCGetCmdUpdateModemDialParamsEventArgs) {
                        handleEventBus((CHCGetCmdUpdateModemDialParamsEventArgs) receiverCmdEventArgs);
                    }

                    break;

                case RECEIVER_CMD_SET_GNSS_POSDATA://设置位置数据输出

                    if (receiverCmdEventArgs instanceof CHCGetCmdOutputPosDataEventArgs) {
                        handleEventBus((CHCGetCmdOutputPosDataEventArgs) receiverCmdEventArgs);
                    }

                    break;
                case RECEIVER_CMD_SET_GNSS_STARTROVER://设置移动站

                    if (receiverCmdEventArgs instanceof CHCGetCmdStartRoverEventArgs) {
                        handleEventBus((CHCGetCmdStartRoverEventArgs) receiverCmdEventArgs);
                    }

                    break;
                case RECEIVER_CMD_SET_GNSS_STARTBASE://设置启动基站
                    if (receiverCmdEventArgs instanceof CHCGetCmdStartBaseEventArgs) {
                        handleEventBus(((CHCGetCmdStartBaseEventArgs) receiverCmdEventArgs));
                    }
                    break;

                case RECEIVER_CMD_SET_FILERECORD_START://设置启动关闭静态数据

                    // A false mStaticParam means the last file-record parameter update returned 3.
                    // The start request is then dropped. The buffer is deleted here because
                    // returning skips the send-and-delete at the end. The flag stays false, so
                    // every further start event is dropped the same way until an auto-start event
                    // consumes it.
                    if (!mStaticParam) {
                        mCmdRef.delete();
                        return;
                    }

                    if (receiverCmdEventArgs instanceof CHCGetCmdStartFileRecordEventArgs) {
                        handleEventBus(((CHCGetCmdStartFileRecordEventArgs) receiverCmdEventArgs));
                    }
                // No break precedes this label, so a start event continues here. Its flag was true
                // on entry and the start handler does not change it, so this check passes. The
                // handlers in this case and the next run only if the event is also an instance of
                // their types.
                case RECEIVER_CMD_SET_FILERECORD_AUTO_START://设置静态记录自动启动
                    // An auto-start event arriving while the flag is false is dropped, and the
                    // flag is reset to true. After a rejected parameter update, this drops every
                    // start event plus the first auto-start event, then lets commands through
                    // again. The buffer is deleted here for the same early-return reason as above.
                    if (!mStaticParam) {
                        mStaticParam = true;
                        mCmdRef.delete();
                        return;
                    }

                    if (receiverCmdEventArgs instanceof CHCGetCmdUpdateFileRecordAutoStartEventArgs) {
                        handleEventBus(((CHCGetCmdUpdateFileRecordAutoStartEventArgs) receiverCmdEventArgs));
                    }
                // Reached directly by parameter events and by fall-through from the two cases
                // above. Its handler may set mStaticParam to false, which gates the next start and
                // auto-start events.
                case RECEIVER_CMD_SET_FILERECORD_PARAM://设置静态参数

                    if (receiverCmdEventArgs instanceof CHCGetCmdUpdateFileRecordParamsEventArgs) {
                        handleEventBus(((CHCGetCmdUpdateFileRecordParamsEventArgs) receiverCmdEventArgs));
                    }
                    break;
                case RECEIVER_CMD_GET_GNSS_IODATA://查询IO数据

                    if (receiverCmdEventArgs instanceof CHCGetCmdQueryIODataEventArgs) {
                        handleEventBus(((CHCGetCmdQueryIODataEventArgs) receiverCmdEventArgs));
                    }

                    break;
                case RECEIVER_CMD_QUERY_POS_DATA_FREQUENCY://查询数据更新频率
                    // Queries without parameters are built directly against the current receiver
                    // reference. The receiver's reply is handled outside this class.
                    CHC_Receiver.CHCGetCmdQueryPosDataFrequency(mReceiverRef, mCmdRef);
                    break;
                case RECEIVER_CMD_GET_RECEIVER_INFO://查询主机信息
                    CHC_Receiver.CHCGetCmdQueryReceiverInfo(mReceiverRef, mCmdRef);
                    break;
                case RECEIVER_CMD_GET_GNSS_BASEPARAM://获取基站参数

                    // Base parameters are always queried for the WIFI IO id; this case never asks
                    // about other IO ids.
                    CHC_Receiver.CHCGetCmdQueryBaseParamsEx(mReceiverRef, CHC_GNSS_IO_ID.CHC_GNSS_IO_ID_WIFI, mCmdRef);
                    break;
                case RECEIVER_CMD_GET_FILERECORD_STATUS://文件静态状态

                    // File-record status, parameter and auto-start queries are all fixed to
                    // channel 1, the same channel the file-record set handlers use.
                    CHC_Receiver.CHCGetCmdQueryFileRecordStatus(mReceiverRef, CHC_FILE_RECORD_CHANNEL_ID.CHC_FILE_RECORD_CHANNEL_ID_1, mCmdRef);

                    break;
                case RECEIVER_CMD_GET_RADIO_POWER_STATUS://电台工作状态
                    CHC_Receiver.CHCGetCmdQueryRadioPowerStatus(mReceiverRef, mCmdRef);
                    break;
                case RECEIVER_CMD_GET_MODEM_COMMUNICATION_MODE:
                    // A negative return from the SDK is answered locally. Instead of waiting for a
                    // receiver reply, an answer event reporting GPRS mode is posted to
                    // GnssService.BUS. The buffer is still sent after the switch.
                    int result = CHC_Receiver.CHCGetCmdQueryModemCommunicationMode(mReceiverRef, mCmdRef);

                    if (result < 0) {
                        EnumModemCommunicationMode mode = EnumModemCommunicationMode.MODEM_COMMUNICATION_MODE_GPRS;
                        GnssService.BUS.post(new CHCGetModemCommunicationModeEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_MODEM_COMMUNICATION_MODE, mode));
                    }

                    break;
                case RECEIVER_CMD_GET_GNSS_IOENABLE://获取GNSS IO是否开启
                    CHC_Receiver.CHCGetCmdQueryIOEnable(mReceiverRef, mCmdRef);
                    break;
                case RECEIVER_CMD_GET_REGCODE://查询注册码
                    CHC_Receiver.CHCGetCmdQueryRegCode(mReceiverRef, mCmdRef);
                    break;
                case RECEIVER_CMD_GET_MODEM_GSM_DIAL_STATUS://查询modem gsm拨号状态
                    CHC_Receiver.CHCGetCmdQueryCSDDialStatus(mReceiverRef, mCmdRef);
                    break;
                case RECEIVER_CMD_GET_GPRS_STATUS://查询GPRS Login状态
                    CHC_Receiver.CHCGetCmdQueryGPRSStatus(mReceiverRef, mCmdRef);
                    break;
                case RECEIVER_CMD_GET_MODEM_SIGNAL://查询modem信号
                    CHC_Receiver.CHCGetCmdQueryModemSignal(mReceiverRef, mCmdRef);
                    break;
                case RECEIVER_CMD_GET_MODEM_AUTO_DIALON:

                    //获取查询modem 是否开启自动拨号
                    CHC_Receiver.CHCGetCmdQueryModemAutoDial(mReceiverRef, mCmdRef);
                    break;

                case RECEIVER_CMD_GET_MODEM_AUTO_POWERON:

                    CHC_Receiver.CHCGetCmdQueryModemAutoPowerOn(mReceiverRef, mCmdRef);
                    break;
                case RECEIVER_CMD_SET_MODEM_AUTO_POWERON:
                    if (receiverCmdEventArgs instanceof CHCGetCmdUpdateModemAutoPowerOnEventArgs) {
                        handleEventBus(((CHCGetCmdUpdateModemAutoPowerOnEventArgs) receiverCmdEventArgs));
                    }
                    break;
                case RECEIVER_CMD_SET_MODEM_AUTO_DIALON:

                    if (receiverCmdEventArgs instanceof CHCGetCmdUpdateModemAutoDialEventArgs) {
                        handleEventBus(((CHCGetCmdUpdateModemAutoDialEventArgs) receiverCmdEventArgs));
                    }

                    break;
                case RECEIVER_CMD_GET_MODEM_DIAL_STATUS:
                    CHC_Receiver.CHCGetCmdQueryModemDialStatus(mReceiverRef, mCmdRef);

                    break;
                case RECEIVER_CMD_GET_MODEM_POWER_STATUS:
                    CHC_Receiver.CHCGetCmdQueryModemPowerStatus(mReceiverRef, mCmdRef);

                    break;
                case RECEIVER_CMD_GET_MODEM_BAND_MODE:
                    CHC_Receiver.CHCGetCmdQueryModemBandMode(mReceiverRef, mCmdRef);
                    break;
                case RECEIVER_CMD_SET_MODEM_BAND_MODE:
                    if (receiverCmdEventArgs instanceof CHCGetCmdUpdateModemBandModeEventArgs) {
                        handleEventBus(((CHCGetCmdUpdateModemBandModeEventArgs) receiverCmdEventArgs));
                    }
                    break;

                case RECEIVER_CMD_GET_MODEM_GSM_PARAM:

                    CHC_Receiver.CHCGetCmdQueryCSDInfo(mReceiverRef, mCmdRef);
                    break;
                case RECEIVER_CMD_GET_FILERECORD_PARAM:
                    CHC_Receiver.CHCGetCmdQueryFileRecordParams(mReceiverRef, CHC_FILE_RECORD_CHANNEL_ID.CHC_FILE_RECORD_CHANNEL_ID_1, mCmdRef);
                    break;
                case RECEIVER_CMD_GET_FILERECORD_AUTO_START:
                    CHC_Receiver.CHCGetCmdQueryFileRecordAutoStart(mReceiverRef, CHC_FILE_RECORD_CHANNEL_ID.CHC_FILE_RECORD_CHANNEL_ID_1, mCmdRef);
                    break;
                case RECEIVER_CMD_GET_RADIO_INFO:
                    CHC_Receiver.CHCGetCmdQueryRadioInfo(mReceiverRef, mCmdRef);
                    break;
                case RECEIVER_CMD_GET_RADIO_CHANNELLIST://查询电台频率列表
                    CHC_Receiver.CHCGetCmdQueryRadioChannelList(mReceiverRef, mCmdRef);
                    break;
                case RECEIVER_CMD_GET_MODEM_DIAL_PARAM://获取modem 参数
                    CHC_Receiver.CHCGetCmdQueryModemDialParams(mReceiverRef, mCmdRef);
                    break;
                case RECEIVER_CMD_GET_CORS_INFO://查询CORS信息
                    CHC_Receiver.CHCGetCmdQueryCORSInfo(mReceiverRef, mCmdRef);
                    break;
                case RECEIVER_CMD_GET_RADIO_AUTO_POWERON://电台是否自动开启
                    CHC_Receiver.CHCGetCmdQueryRadioAutoPower(mReceiverRef, mCmdRef);
                    break;

                case RECEIVER_CMD_GET_WIFI_AUTO_POWERON:
                    CHC_Receiver.CHCGetCmdQueryWIFIAutoPowerOn(mReceiverRef, mCmdRef);
                    break;
                case RECEIVER_CMD_GET_WIFI_PARAM:
                    CHC_Receiver.CHCGetCmdQueryWIFIParams(mReceiverRef, mCmdRef);
                    break;
                case RECEIVER_CMD_GET_WIFI_STATUS:
                    CHC_Receiver.CHCGetCmdQueryWIFIStatus(mReceiverRef, mCmdRef);
                    break;
                case RECEIVER_CMD_SET_WIFI_AUTO_POWERON:
                    if (receiverCmdEventArgs instanceof CHCGetCmdUpdateWIFIAutoPowerOnEventArgs) {
                        handleEventBus(((CHCGetCmdUpdateWIFIAutoPowerOnEventArgs) receiverCmdEventArgs));
                    }
                    break;
                case RECEIVER_CMD_SET_WIFI_PARAM:
                    if (receiverCmdEventArgs instanceof CHCGetCmdUpdateWIFIParamsEventArgs) {
                        handleEventBus(((CHCGetCmdUpdateWIFIParamsEventArgs) receiverCmdEventArgs));
                    }
                    break;
                case RECEIVER_CMD_SET_WIFI_POWERON:
                    if (receiverCmdEventArgs instanceof CHCGetCmdUpdateWIFIPowerOnEventArgs) {
                        handleEventBus(((CHCGetCmdUpdateWIFIPowerOnEventArgs) receiverCmdEventArgs));
                    }
                    break;
                case RECEIVER_CMD_GET_GPRS_INFO://获取GPRS信息
                    CHC_Receiver.CHCGetCmdQueryGPRSInfo(mReceiverRef, mCmdRef);
                    break;
                case RECEIVER_CMD_SET_GPRS_BREAK://断开GPRS
                    CHC_Receiver.CHCGetCmdBreakGPRS(mReceiverRef, mCmdRef);
                    break;
                case RECEIVER_CMD_SET_RECEIVER_RESET://重启
                    CHC_Receiver.CHCGetCmdResetReceiver(mReceiverRef, mCmdRef);
                    break;
                case RECEIVER_CMD_SET_RECEIVER_EPHREMIS_RESET://重置星历
                    CHC_Receiver.CHCGetCmdEphremisReset(mReceiverRef, mCmdRef);
                    break;
                case RECEIVER_CMD_SET_REGCODE:
                    if (receiverCmdEventArgs instanceof CHCGetCmdRegReceiverEventArgs) {
                        handleEventBus(((CHCGetCmdRegReceiverEventArgs) receiverCmdEventArgs));
                    }
                // No break follows the register-code case, so register events continue through the
                // baud-rate and NMEA cases. Each of those runs its handler only if the event is
                // also of its type. The break after the NMEA case ends the chain.
                case RECEIVER_CMD_SET_RECEIVER_COM_BAUDRATE:

                    if (receiverCmdEventArgs instanceof CHCGetCmdUpdateComBaudrateEventArgs) {
                        handleEventBus(((CHCGetCmdUpdateComBaudrateEventArgs) receiverCmdEventArgs));
                    }
                // Entered directly by NMEA events and by fall-through from the two cases above.
                case RECEIVER_CMD_SET_GNSS_NMEADATA:
                    if (receiverCmdEventArgs instanceof CHCGetCmdOutputNMEAEventArgs) {
                        handleEventBus(((CHCGetCmdOutputNMEAEventArgs) receiverCmdEventArgs));
                    }
                    break;
                case RECEIVER_CMD_GET_GNSS_NMEAOUTPUTLIST:
                    if (receiverCmdEventArgs instanceof CHCGetCmdQueryNMEAOutputListEventArgs) {
                        handleEventBus(((CHCGetCmdQueryNMEAOutputListEventArgs) receiverCmdEventArgs));
                    }
                    break;
                case RECEIVER_CMD_SET_GNSS_UNLOGALL:
                    if (receiverCmdEventArgs instanceof CHCGetCmdSetGNSSDataUnLogallEventArgs) {
                        handleEventBus(((CHCGetCmdSetGNSSDataUnLogallEventArgs) receiverCmdEventArgs));
                    }
                    break;
                case RECEIVER_CMD_GET_RECEIVER_COM_BAUDRATE://获取端口波特率
                    CHC_Receiver.CHCGetCmdQueryComBaudrate(mReceiverRef, mCmdRef);
                    break;
                case RECEIVER_CMD_GET_SOURCE_TABLE:
                    CHC_Receiver.CHCGetCmdQuerySourceTable(mReceiverRef, mCmdRef);
                    break;
                case RECEIVER_CMD_GET_BATTERYLIFE:
                    CHC_Receiver.CHCGetCmdQueryBatteryLife(mReceiverRef, mCmdRef);
                    break;
                case RECEIVER_CMD_SET_RECEIVER_POWER_OFF:
                    CHC_Receiver.CHCGetCmdPowerOffReceiver(mReceiverRef, mCmdRef);
                    break;
                case RECEIVER_CMD_GET_GNSS_ELEVMASK:
                    CHC_Receiver.CHCGetCmdQueryGNSSElevMask(mReceiverRef, mCmdRef);
                    break;
                case RECEIVER_CMD_GET_GNSS_PDOPMASK:
                    CHC_Receiver.CHCGetCmdQueryGNSSPDopMask(mReceiverRef, mCmdRef);
                    break;
                case RECEIVER_CMD_GET_GNSS_BASEPOSITIONLIST:
                    CHC_Receiver.CHCGetCmdQueryBasePositionList(mReceiverRef, mCmdRef);
                    break;
                case RECEIVER_CMD_SET_GNSS_CLEARBASEPOSITIONLIST://清除基站列表
                    CHC_Receiver.CHCGetCmdClearBasePostionList(mReceiverRef, mCmdRef);
                    break;
                case RECEIVER_CMD_SET_GNSS_BASEPOSITIONLIST:
                    if (receiverCmdEventArgs instanceof CHCGetCmdAddPostionToBaseListEventArgs) {
                        handleEventBus(((CHCGetCmdAddPostionToBaseListEventArgs) receiverCmdEventArgs));
                    }
                    break;
                case RECEIVER_CMD_SET_GNSS_REMOVEBASEPOSITIONFROMLIST:
                    if (receiverCmdEventArgs instanceof CHCGetCmdRemovePostionFromBaseListEventArgs) {
                        handleEventBus(((CHCGetCmdRemovePostionFromBaseListEventArgs) receiverCmdEventArgs));
                    }
                    break;
                case RECEIVER_CMD_SET_GNSS_BASEPOSTIONDIFF:
                    if (receiverCmdEventArgs instanceof CHCGetCmdUpdateBasePositionDifferenceEventArgs) {
                        handleEventBus(((CHCGetCmdUpdateBasePositionDifferenceEventArgs) receiverCmdEventArgs));
                    }
                    break;
                case RECEIVER_CMD_GET_GNSS_BASEPOSTIONDIFF:
                    CHC_Receiver.CHCGetCmdQueryBasePositionDifference(mReceiverRef, mCmdRef);
                    break;

                case RECEIVER_CMD_GET_GPRS_AUTO_LOGIN:
                    CHC_Receiver.CHCGetCmdQueryGPRSLoginMdl(mReceiverRef, mCmdRef);
                    break;
                case RECEIVER_CMD_SET_GPRS_AUTO_LOGIN:
                    if (receiverCmdEventArgs instanceof CHCGetCmdUpdateGPRSLoginMdlEventArgs) {
                        handleEventBus(((CHCGetCmdUpdateGPRSLoginMdlEventArgs) receiverCmdEventArgs));
                    }
                    break;

                case RECEIVER_CMD_SET_EBUBBLE_DATA: {
                    if (receiverCmdEventArgs instanceof CHCGetCmdOutputEBubbleDataEventArgs) {
                        handleEventBus(((CHCGetCmdOutputEBubbleDataEventArgs) receiverCmdEventArgs));
                    }

                }

                // The e-bubble block above has no break, so e-bubble events continue into this
                // block. The magnetic handler runs only if the event is also of its type, and the
                // break after this block ends the chain.
                case RECEIVER_CMD_SET_MAGNETIC_DATA: {
                    if (receiverCmdEventArgs instanceof CHCGetCmdOutputMagneticDataEventArgs) {
                        handleEventBus(((CHCGetCmdOutputMagneticDataEventArgs) receiverCmdEventArgs));
                    }
                }
                break;
                case RECEIVER_CMD_SET_EBUBBLE_CALIBRATION:
                    if (receiverCmdEventArgs instanceof CHCGetCmdEBubbleCalibrationEventArgs) {
                        handleEventBus(((CHCGetCmdEBubbleCalibrationEventArgs) receiverCmdEventArgs));
                    }
                    break;

                case RECEIVER_CMD_SET_PPK_START:

                    if (receiverCmdEventArgs instanceof CHCGetCmdStartPPKEventArgs) {
                        handleEventBus(((CHCGetCmdStartPPKEventArgs) receiverCmdEventArgs));
                    }
                    break;
                case RECEIVER_CMD_SET_PPK_STOP:

                    if (receiverCmdEventArgs instanceof CHCGetCmdStopPPKEventArgs) {
                        handleEventBus(((CHCGetCmdStopPPKEventArgs) receiverCmdEventArgs));
                    }

                    break;
                case RECEIVER_CMD_SET_DATA_ROUTE:

                    if (receiverCmdEventArgs instanceof CHCDataRoutingEventArgs) {
                        handleEventBus(((CHCDataRoutingEventArgs) receiverCmdEventArgs));
                    }

                    break;

                default:
                    break;
            }
            // Sends whatever the cases and handlers appended, then deletes the buffer. mCmdRef
            // then refers to a deleted object until the next accepted event replaces it.
            rm.sendCmds(mCmdRef.getCmds());
            mCmdRef.delete();
        }
    }

    /**
     * Posts a send-diff-data tip to GnssService.BUS before the command is built. The tip goes out
     * even though the bytes are only sent after the switch returns here. The event's raw bytes are
     * passed to the SDK without conversion.
     */
    public void handleEventBus(DiffDataEventArgs diffDataEventArgs) {

        GnssService.BUS.post(new ChcGetDiffDataTipEventArgs(EnumReceiverCmd.RECEIVER_TIP_SEND_DIFF_DATA));
        CHC_Receiver.CHCGetCmdSendDiffDataToOEM(mReceiverRef, diffDataEventArgs.getBytes(), mCmdRef);

    }

    /**
     * The event's port is passed straight to the SDK with no ConversionSdkInfo step, unlike most
     * handlers here.
     */
    public void handleEventBus(CHCGetCmdDisableOtherIOsEventArgs cmdDisableOtherIOsEventArgs) {

        CHC_Receiver.CHCGetCmdDisableOtherIOs(mReceiverRef,
                cmdDisableOtherIOsEventArgs.getPort(),
                mCmdRef);

    }

    /**
     * Boolean flags in these handlers reach the SDK as shorts via ConversionSdkInfo.covShort.
     */
    public void handleEventBus(CHCGetCmdUpdateRadioPowerOnEventArgs cmdUpdateRadioPowerOnEventArgs) {
        short isOn = ConversionSdkInfo.covShort(cmdUpdateRadioPowerOnEventArgs.getPowerOn());
        CHC_Receiver.CHCGetCmdUpdateRadioPowerOn(mReceiverRef, isOn, mCmdRef);

    }

    /**
     * After the command is built, the first command in the buffer gets a sleep value of 1000. Null
     * and length are checked first, so a buffer the SDK left unfilled is skipped. Only index 0
     * changes; any further commands keep their own value.
     */
    public void handleEventBus(CHCGetCmdUpdateRadioAutoPowerEventArgs cmdUpdateRadioAutoPowerEventArgs) {
        CHC_Receiver.CHCGetCmdUpdateRadioAutoPower(mReceiverRef,
                ConversionSdkInfo.covShort(cmdUpdateRadioAutoPowerEventArgs.isAutoPowerOn()),
                mCmdRef);

        if (mCmdRef.getCmds() != null && mCmdRef.getCmds().length > 0) {
            mCmdRef.getCmds()[0].setSleep(1000);
        }

    }

    public void handleEventBus(CHCGetCmdUpdateRadioProtocolEventArgs cmdUpdateRadioProtocolEventArgs) {

        // Maps the app's radio-protocol enum to the SDK enum before building the command.
        CHC_RADIO_PROTOCOL protocol = ConversionSdkInfo.covCHC_RADIO_PROTOCOL(cmdUpdateRadioProtocolEventArgs.getEnumRadioProtocol());
        CHC_Receiver.CHCGetCmdUpdateRadioProtocol(mReceiverRef, protocol, mCmdRef);

    }

    /**
     * The stepper is cast to long, the type the SDK call takes.
     */
    public void handleEventBus(CHCGetCmdUpdateRadioStepperEventArgs cmdUpdateRadioStepperEventArgs) {
        CHC_Receiver.CHCGetCmdUpdateRadioStepper(mReceiverRef,
                (long) cmdUpdateRadioStepperEventArgs.getStepper(),
                mCmdRef);

    }

    /**
     * The frequency is narrowed to float for the SDK. If the getter returns a double with more
     * significant digits than a float holds, the value is rounded.
     */
    public void handleEventBus(CHCGetCmdUpdateRadioFrequencyEventArgs cmdUpdateRadioFrequencyEventArgs) {
        CHC_Receiver.CHCGetCmdUpdateRadioFrequency(mReceiverRef,
                (float) cmdUpdateRadioFrequencyEventArgs.getFrequency(),
                mCmdRef);

    }

    /**
     * The power is multiplied by ten and truncated toward zero before the SDK sees it. For
     * example, 2.5 becomes 25, and 1.27 becomes 12 because the 0.7 left after scaling is dropped.
     */
    public void handleEventBus(CHCGetCmdUpdateRadioPowerEventArgs cmdUpdateRadioPowerEventArgs) {
        CHC_Receiver.CHCGetCmdUpdateRadioPower(mReceiverRef,
                (long)(cmdUpdateRadioPowerEventArgs.getPower() * 10.0),
                mCmdRef);

    }

    public void handleEventBus(CHCGetCmdUpdateRadioAirBaudrateEventArgs cmdUpdateRadioAirBaudrateEventArgs) {


        // The baud rate is passed as returned by the event, with no enum conversion.
        CHC_Receiver.CHCGetCmdUpdateRadioAirBaudrate(mReceiverRef,
                cmdUpdateRadioAirBaudrateEventArgs.getBaudrate(),
                mCmdRef);
    }

    public void handleEventBus(CHCGetCmdUpdateRadioSensitivityEventArgs cmdUpdateRadioSensitivityEventArgs) {


        // The app's sensitivity enum is mapped to the SDK enum first.
        CHC_RADIO_SENSITIVITY sensitivity = ConversionSdkInfo.covCHC_RADIO_SENSITIVITY(cmdUpdateRadioSensitivityEventArgs.getEnumSensitivity());

        CHC_Receiver.CHCGetCmdUpdateRadioSensitivity(mReceiverRef, sensitivity, mCmdRef);
    }

    public void handleEventBus(CHCGetCmdUpdateRadioFECEventArgs cmdUpdateRadioFECEventArgs) {


        // The forward-error-correction flag goes through covShort like the other switches.
        CHC_Receiver.CHCGetCmdUpdateRadioFEC(mReceiverRef,
                ConversionSdkInfo.covShort(cmdUpdateRadioFECEventArgs.isEnable()),
                mCmdRef);

    }

    public void handleEventBus(CHCGetCmdUpdateRadioCallSignEventArgs cmdUpdateRadioCallSignEventArgs) {

        // The call sign is converted into the SDK's CHC_RadioCallSign structure before the command
        // is built.
        CHC_RadioCallSign chc_radioCallSign = ConversionSdkInfo.covCHC_RadioCallSign(cmdUpdateRadioCallSignEventArgs.getCallSign());

        CHC_Receiver.CHCGetCmdUpdateRadioCallSign(mReceiverRef,
                chc_radioCallSign,
                mCmdRef);

    }

    public void handleEventBus(CHCGetCmdUpdateModemCommunicationModeEventArgs modemCommunicationModeEventArgs) {


        // The app's modem communication mode is mapped to the SDK enum.
        CHC_MODEM_COMMUNICATION_MODE mode = ConversionSdkInfo.covCHC_MODEM_COMMUNICATION_MODE(modemCommunicationModeEventArgs.getMode());
        CHC_Receiver.CHCGetCmdUpdateModemCommunicationMode(mReceiverRef, mode, mCmdRef);
    }


    public void handleEventBus(CHCGetCmdUpdateModemDialParamsEventArgs modemDialParamsEventArgs) {
        // The app's dial parameters are converted into an SDK CHC_ModemDialParams object.
        CHC_ModemDialParams params = ConversionSdkInfo.covCHC_ModemDialParams(modemDialParamsEventArgs.getModemDialParams());

        CHC_Receiver.CHCGetCmdUpdateModemDialParams(mReceiverRef, params, mCmdRef);

    }


    public void handleEventBus(CHCGetCmdDialModemEventArgs cmdDialModemEventArgs) {

        // Unlike the login path, which always dials with 1, this dial value comes from the event
        // and can be on or off.
        short dial = ConversionSdkInfo.covShort(cmdDialModemEventArgs.isDial());
        CHC_Receiver.CHCGetCmdDialModem(mReceiverRef, dial, mCmdRef);

    }

    public void handleEventBus(CHCGetCmdPowerModemEventArgs cmdPowerModemEventArgs) {

        // Modem power value converted from the event's flag.
        short powerOn = ConversionSdkInfo.covShort(cmdPowerModemEventArgs.isPowerOn());
        CHC_Receiver.CHCGetCmdPowerModem(mReceiverRef, powerOn, mCmdRef);
    }


    public void handleEventBus(CHCGetCmdUpdateGPRSInfoEventArgs cmdUpdateGPRSInfoEventArgs) {


        // The GPRS settings are converted into CHC_GPRSInfo before the command is built.
        CHC_GPRSInfo info = ConversionSdkInfo.covCHC_GPRSInfo(cmdUpdateGPRSInfoEventArgs.getInfo());
        int result = CHC_Receiver.CHCGetCmdUpdateGPRSInfo(mReceiverRef,
                info,
                mCmdRef);
        // Only a return of exactly -1 posts GetCmdUpdateErrorEventArgs(false). Other return
        // values, including other negatives, are not reported. In every case the buffer is still
        // sent after the switch.
        if (result == -1) {
            GnssService.BUS.post(new GetCmdUpdateErrorEventArgs(false));
        }

    }


    public void handleEventBus(CHCGetCmdUpdateCORSInfoEventArgs cmdUpdateCORSInfoEventArgs) {


        // The return value is not checked here, unlike the GPRS info handler.
        CHC_CORSInfo info = ConversionSdkInfo.covCHC_CORSInfo(cmdUpdateCORSInfoEventArgs.getInfo());
        CHC_Receiver.CHCGetCmdUpdateCORSInfo(mReceiverRef,
                info,
                mCmdRef);

    }

    public void handleEventBus(CHCGetCmdUpdateCSDInfoEventArgs cmdUpdateCSDInfoEventArgs) {

        // The CSD settings are converted into CHC_CSDInfo and appended; the return value is not
        // checked.
        CHC_CSDInfo info = ConversionSdkInfo.covCHC_CSDInfo(cmdUpdateCSDInfoEventArgs.getInfo());

        CHC_Receiver.CHCGetCmdUpdateCSDInfo(mReceiverRef, info, mCmdRef);


    }

    public void handleEventBus(CHCGetCmdStartRoverEventArgs cmdStartRoverEventArgs) {
        // Only the elevation and PDOP masks are set on a new CHC_RoverParams. The PDOP limit is
        // cast to long, so a fractional limit such as 3.7 would become 3 if the getter returns a
        // floating type.
        CHC_RoverParams params = new CHC_RoverParams();
        params.setElevMask(cmdStartRoverEventArgs.getRoverParams().getElevateAngle());
        params.setPdopMask((long) cmdStartRoverEventArgs.getRoverParams().getPdoplimist());
        CHC_Receiver.CHCGetCmdStartRover(mReceiverRef, params, mCmdRef);

        // The cached values are the ones put into params. The PDOP mask is narrowed to int, so the
        // cache holds whole numbers even if the receiver keeps more precision.
        Receiver.getInstance().setElevMask(params.getElevMask());
        Receiver.getInstance().setPdopMask((int)params.getPdopMask());

        // Every rover start launches its own thread. That thread sleeps while this method still
        // holds the lock. Its posted query events come back into onEventBackgroundThread later and
        // take the lock in turn.
        new Thread(runnableGetElevAndPdop).start();
    }

    public void handleEventBus(CHCGetCmdStartBaseEventArgs cmdStartBaseEventArgs) {
        // Stops the ReceiverManager keep-live timer before building the start-base command.
        ReceiverManager.getInstance().stopKeepLiveTimer();
        CHC_BaseParams params = ConversionSdkInfo.covCHC_BaseParams(cmdStartBaseEventArgs.getParams());
        CHC_Receiver.CHCGetCmdStartBase(mReceiverRef, params, mCmdRef);
        // The masks cached in Receiver come from the converted CHC_BaseParams, with PDOP narrowed
        // to int. Unlike the rover path, no delayed re-query follows.
        Receiver.getInstance().setElevMask(params.getElevMask());
        Receiver.getInstance().setPdopMask((int)params.getPdopMask());
    }

    public void handleEventBus(CHCGetCmdOutputPosDataEventArgs cmdOutputPosDataEventArgs) {
        // The app's frequency enum is mapped to the SDK enum; the same conversion serves the
        // e-bubble and magnetic output handlers below.
        CHC_DATA_FREQUENCY freq = ConversionSdkInfo.covCHC_DATA_FREQUENCY(cmdOutputPosDataEventArgs.getEnumDataFrequency());
        CHC_Receiver.CHCGetCmdOutputPosData(mReceiverRef, freq, mCmdRef);
    }

    public void handleEventBus(CHCGetCmdStartFileRecordEventArgs cmdStartFileRecordEventArgs) {

        // Uses channel 1 and does not touch mStaticParam. The gate is applied in the switch before
        // this method runs.
        short start = ConversionSdkInfo.covShort(cmdStartFileRecordEventArgs.isOpenStaticSet());
        CHC_Receiver.CHCGetCmdStartFileRecord(mReceiverRef,
                start,
                CHC_FILE_RECORD_CHANNEL_ID.CHC_FILE_RECORD_CHANNEL_ID_1,
                mCmdRef);
    }

    public void handleEventBus(CHCGetCmdUpdateFileRecordAutoStartEventArgs cmdUpdateFileRecordAutoStartEventArgs) {

        short autoStart = ConversionSdkInfo.covShort(cmdUpdateFileRecordAutoStartEventArgs.isAutoStart());
        // The SDK takes the channel before the flag here, which is the reverse of the
        // start-file-record call above.
        CHC_Receiver.CHCGetCmdUpdateFileRecordAutoStart(mReceiverRef,
                CHC_FILE_RECORD_CHANNEL_ID.CHC_FILE_RECORD_CHANNEL_ID_1,
                autoStart,
                mCmdRef);


    }

    public void handleEventBus(CHCGetCmdUpdateFileRecordParamsEventArgs cmdUpdateFileRecordParamsEventArgs) {

        // The static-record settings are converted to the SDK's file-record structure for channel
        // 1.
        CHC_FileRecordInfo chc_info = ConversionSdkInfo.covFileRecordInfo(cmdUpdateFileRecordParamsEventArgs.getInfo());


        int result = CHC_Receiver.CHCGetCmdUpdateFileRecordParams(mReceiverRef,
                chc_info,
                CHC_FILE_RECORD_CHANNEL_ID.CHC_FILE_RECORD_CHANNEL_ID_1,
                mCmdRef);

        // A return of 3 marks the parameters as rejected. mStaticParam is cleared so the next
        // start and auto-start events are dropped, and an
        // UpdateFileRecordParamsErrorEventArgs(false) is posted. Other return values leave the
        // flag as it was, which may still be false from an earlier rejection.
        if (result == 3) {
            mStaticParam = false;
            GnssService.BUS.post(new UpdateFileRecordParamsErrorEventArgs(false));
        }

    }

    public void handleEventBus(CHCGetCmdQueryIODataEventArgs cmdQueryIODataEventArgs) {

        // The app's IO id is mapped to CHC_GNSS_IO_ID so the query targets that port.
        CHC_Receiver.CHCGetCmdQueryIOData(mReceiverRef, ConversionSdkInfo.covCHC_GNSS_IO_ID(cmdQueryIODataEventArgs.getEnumGnssIoId()), mCmdRef);

    }

    public void handleEventBus(CHCGetCmdUpdateModemAutoPowerOnEventArgs cmdUpdateModemAutoPowerOnEventArgs) {


        // Converts the auto-power flag and appends the modem auto-power-on setting.
        CHC_Receiver.CHCGetCmdUpdateModemAutoPowerOn(mReceiverRef, ConversionSdkInfo.covShort(cmdUpdateModemAutoPowerOnEventArgs.isAutoPower()), mCmdRef);
    }

    public void handleEventBus(CHCGetCmdUpdateModemAutoDialEventArgs cmdUpdateModemAutoDialEventArgs) {

        // Converts the auto-dial flag. The login path in the switch sets the same setting with a
        // fixed 1 when the modem is still in its initial dial state.
        CHC_Receiver.CHCGetCmdUpdateModemAutoDial(mReceiverRef, ConversionSdkInfo.covShort(cmdUpdateModemAutoDialEventArgs.isAutoDial()), mCmdRef);

    }

    public void handleEventBus(CHCGetCmdUpdateModemBandModeEventArgs cmdUpdateModemBandModeEventArgs) {

        // The app's band mode is mapped to CHC_MODEM_BAND_MODE before the command is built.
        CHC_MODEM_BAND_MODE mode = ConversionSdkInfo.covChcModemBandMode(cmdUpdateModemBandModeEventArgs.getEnumModemBandMode());
        CHC_Receiver.CHCGetCmdUpdateModemBandMode(mReceiverRef, mode, mCmdRef);

    }

    public void handleEventBus(CHCGetCmdUpdateWIFIAutoPowerOnEventArgs cmdUpdateWIFIAutoPowerOnEventArgs) {

        // The WIFI auto-open flag goes through covShort before it reaches the SDK.
        short autoPowerOn = ConversionSdkInfo.covShort(cmdUpdateWIFIAutoPowerOnEventArgs.isAutoOpen());
        CHC_Receiver.CHCGetCmdUpdateWIFIAutoPowerOn(mReceiverRef, autoPowerOn, mCmdRef);
    }

    public void handleEventBus(CHCGetCmdUpdateWIFIParamsEventArgs cmdUpdateWIFIParamsEventArgs) {
        // The WIFI settings are converted into CHC_WIFIInfo and appended.
        CHC_WIFIInfo chc_info = ConversionSdkInfo.covCHC_WIFIInfo(cmdUpdateWIFIParamsEventArgs.getInfo());
        CHC_Receiver.CHCGetCmdUpdateWIFIParams(mReceiverRef, chc_info, mCmdRef);
    }

    public void handleEventBus(CHCGetCmdUpdateWIFIPowerOnEventArgs cmdUpdateWIFIPowerOnEventArgs) {

        // The WIFI power value comes from the event's open flag.
        short powerOn = ConversionSdkInfo.covShort(cmdUpdateWIFIPowerOnEventArgs.isOpenWifi());
        CHC_Receiver.CHCGetCmdUpdateWIFIPowerOn(mReceiverRef, powerOn, mCmdRef);
    }

    public void handleEventBus(CHCGetCmdRegReceiverEventArgs cmdRegReceiverEventArgs) {

        // The register code is passed as its three parts, in the order one, two, three.
        RegisterCode code = cmdRegReceiverEventArgs.getCode();
        CHC_Receiver.CHCGetCmdRegReceiver(mReceiverRef,
                code.getCodeOne(),
                code.getCodeTwo(),
                code.getCodeThree(),
                mCmdRef);
    }

    public void handleEventBus(CHCGetCmdUpdateComBaudrateEventArgs cmdUpdateComBaudrateEventArgs) {

        // The app's baud-rate enum is mapped to CHC_COM_BAUDRATE.
        CHC_COM_BAUDRATE baudrate = ConversionSdkInfo.covCHC_COM_BAUDRATE(cmdUpdateComBaudrateEventArgs.getEnumBaudrate());
        CHC_Receiver.CHCGetCmdUpdateComBaudrate(mReceiverRef, baudrate, mCmdRef);
    }


    public void handleEventBus(CHCGetCmdOutputNMEAEventArgs cmdOutputNMEAEventArgs) {

        // Builds an SDK array the same length as the event's data array and converts each element
        // into the same index. An empty array gives a zero-length array, which is still passed to
        // the SDK.
        CHC_NMEAData data[] = new CHC_NMEAData[cmdOutputNMEAEventArgs.getParam().getData().length];

        for (int i = 0; i < cmdOutputNMEAEventArgs.getParam().getData().length; i++) {
            data[i] = ConversionSdkInfo.covCHC_NMEAData(cmdOutputNMEAEventArgs.getParam().getData()[i]);

        }

        // methods is passed unchanged, and the save flag goes through covShort.
        long methods = cmdOutputNMEAEventArgs.getParam().getMethods();
        short save = ConversionSdkInfo.covShort(cmdOutputNMEAEventArgs.getParam().isSave());


        CHC_Receiver.CHCGetCmdOutputNMEA(mReceiverRef, data, methods, save, mCmdRef);
    }

    public void handleEventBus(CHCGetCmdQueryNMEAOutputListEventArgs cmdQueryNMEAOutputListEventArgs) {
        // Lists the NMEA outputs configured for the converted IO id.
        CHC_GNSS_IO_ID io = ConversionSdkInfo.covCHC_GNSS_IO_ID(cmdQueryNMEAOutputListEventArgs.getIoId());
        CHC_Receiver.CHCGetCmdQueryNMEAOutputList(mReceiverRef, io, mCmdRef);
    }

    public void handleEventBus(CHCGetCmdSetGNSSDataUnLogallEventArgs cmdSetGNSSDataUnLogallEventArgs) {

        // Targets only the converted IO id; other ports are not addressed by this command.
        CHC_GNSS_IO_ID io = ConversionSdkInfo.covCHC_GNSS_IO_ID(cmdSetGNSSDataUnLogallEventArgs.getIoId());
        CHC_Receiver.CHCGetCmdSetGNSSDataUnLogall(mReceiverRef, io, mCmdRef);
    }

    public void handleEventBus(CHCGetCmdAddPostionToBaseListEventArgs cmdAddPostionToBaseListEventArgs) {

        // The position is converted into CHC_BasePositionInfo before it is added to the receiver's
        // list.
        CHC_BasePositionInfo pos = ConversionSdkInfo.covChcBasePositionInfo(cmdAddPostionToBaseListEventArgs.getInfo());
        CHC_Receiver.CHCGetCmdAddPostionToBaseList(mReceiverRef, pos, mCmdRef);

    }

    public void handleEventBus(CHCGetCmdRemovePostionFromBaseListEventArgs removePostionFromBaseListEventArgs) {

        // The list index is passed as given; no bounds check is made here.
        CHC_Receiver.CHCGetCmdRemovePostionFromBaseList(mReceiverRef, removePostionFromBaseListEventArgs.getIndex(), mCmdRef);
    }

    public void handleEventBus(CHCGetCmdUpdateBasePositionDifferenceEventArgs updateBasePositionDifferenceEventArgs) {

        // The difference value is passed unconverted.
        CHC_Receiver.CHCGetCmdUpdateBasePositionDifference(mReceiverRef, updateBasePositionDifferenceEventArgs.getDiff(), mCmdRef);

    }

    public void handleEventBus(CHCGetCmdUpdateGPRSLoginMdlEventArgs updateGPRSLoginMdlEventArgs) {
        // Converts the auto-login flag to the short form and appends it.
        CHC_Receiver.CHCGetCmdUpdateGPRSLoginMdl(mReceiverRef, ConversionSdkInfo.covShort(updateGPRSLoginMdlEventArgs.isAutoLogin()), mCmdRef);

    }

    public void handleEventBus(CHCGetCmdOutputEBubbleDataEventArgs cmdOutputEBubbleDataEventArgs) {

        // The e-bubble output rate is converted with the same frequency mapping as position data.
        CHC_DATA_FREQUENCY freq = ConversionSdkInfo.covCHC_DATA_FREQUENCY(cmdOutputEBubbleDataEventArgs.getEnumDataFrequency());

        CHC_Receiver.CHCGetCmdOutputEBubbleData(mReceiverRef, freq, mCmdRef);

    }

    public void handleEventBus(CHCGetCmdOutputMagneticDataEventArgs cmdOutputMagneticDataEventArgs) {
        // The magnetic output rate uses the same frequency mapping.
        CHC_DATA_FREQUENCY freq = ConversionSdkInfo.covCHC_DATA_FREQUENCY(cmdOutputMagneticDataEventArgs.getEnumDataFrequency());

        CHC_Receiver.CHCGetCmdOutputMagneticData(mReceiverRef, freq, mCmdRef);
    }

    public void handleEventBus(CHCGetCmdEBubbleCalibrationEventArgs eBubbleCalibrationEventArgs) {

        // The calibration type is mapped to the SDK enum, while the effective-days count is passed
        // as an int.
        CHC_GSENSOR_CALIBRATE_TYPE type = ConversionSdkInfo.covCHC_GSENSOR_CALIBRATE_TYPE(eBubbleCalibrationEventArgs.getEbubbleCalibration().getType());
        int effectDays =  eBubbleCalibrationEventArgs.getEbubbleCalibration().getEffectDays();

        CHC_Receiver.CHCGetCmdEBubbleCalibration(mReceiverRef, type, effectDays,mCmdRef);
    }

    public void handleEventBus(CHCGetCmdStartPPKEventArgs startPPKEventArgs) {

        // The PPK start info is split into basic, antenna and point parts, each converted
        // separately and passed in that order.
        CHC_PPKBasicInfo basicInfo = ConversionSdkInfo.covChcPpkBasicInfo(startPPKEventArgs.getPpkStartInfo().getBasicInfo());
        CHC_PPKAntenaInfo anteInfo = ConversionSdkInfo.covChcPpkAntenaInfo(startPPKEventArgs.getPpkStartInfo().getAntenaInfo());
        CHC_PPKPointInfo ptInfo = ConversionSdkInfo.covChcPpkPointInfo(startPPKEventArgs.getPpkStartInfo().getPointInfo());


        CHC_Receiver.CHCGetCmdStartPPK(mReceiverRef, basicInfo, anteInfo, ptInfo, mCmdRef);

    }

    public void handleEventBus(CHCGetCmdStopPPKEventArgs stopPPKEventArgs) {
        // Only the basic part is converted; the epoch count from the stop info is passed as a
        // long.
        CHC_PPKBasicInfo basicInfo = ConversionSdkInfo.covChcPpkBasicInfo(stopPPKEventArgs.getPpkStopInfo().getBasicInfo());
        long epochs = stopPPKEventArgs.getPpkStopInfo().getEpochs();

        CHC_Receiver.CHCGetCmdStopPPK(mReceiverRef, basicInfo, epochs, mCmdRef);

    }

    public void handleEventBus(CHCDataRoutingEventArgs dataRoutingEventArgs) {

        // The routing info is converted to the SDK's routing structure and appended like any other
        // command.
        CHC_DataRoutingInfo chcInfo = ConversionSdkInfo.covChcDataRoutingInfo(dataRoutingEventArgs.getInfo());

        CHC_Receiver.CHCDataRouting(mReceiverRef, chcInfo, mCmdRef);

    }

    /**
     * Every rover start runs this same Runnable on a new Thread. It waits 5000 ms, then posts
     * elevation-mask and PDOP-mask query events to App.BUS, so the receiver's values are read back
     * after the rover command has been sent. An interruption during the sleep, or an exception
     * while posting, is logged and the remaining posts are skipped.
     */
    Runnable runnableGetElevAndPdop = new Runnable() {
        @Override
        public void run() {
            try {
                Thread.sleep(5000);
                App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_GNSS_ELEVMASK));
                App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_GNSS_PDOPMASK));
            } catch (Exception e) {
                L.e("runnableGetElevaMask err");
            }
        }
    };

}
