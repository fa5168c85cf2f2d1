/*
 * Turns broadcast intents into GNSS server actions: each intent names a command in its
 * GNSS_COMMAND string extra, and onReceive routes it to device connection, CORS login or logout,
 * or receiver command handling. Device connection first writes the requested parameters into the
 * static EmUiParaCnn settings, then schedules ConnectManager.connect on a Handler after a delay,
 * so the settings are in place before the delayed call reads them. CORS login and each handled
 * receiver command are not carried out here; they are posted as event objects on App.BUS for
 * subscribers to act on. Any exception thrown while handling an intent is caught in onReceive and
 * logged through L, which ends handling of that intent only.
 */
package com.cyroto.gnssserver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.config.DeviceManager;
import com.cyroto.gnssserver.data.DiffDataInfo;
import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.data.Enums.ConnectonStatus;
import com.cyroto.gnssserver.device.iomng.bt.MyBluetoothManager;
import com.cyroto.gnssserver.device.iomng.port.MyPortManager;
import com.cyroto.gnssserver.device.iomng.wifi.MyWifiManager;
import com.cyroto.gnssserver.gnss.data.CorsConnectionArgs;
import com.cyroto.gnssserver.gnss.data.DeviceConnectionArgs;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.receiver.BaseParams;
import com.cyroto.gnssserver.gnss.data.receiver.BasePositionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.Baudrate;
import com.cyroto.gnssserver.gnss.data.receiver.CorsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.CsdInfo;
import com.cyroto.gnssserver.gnss.data.receiver.DataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.DataRadioCallsign;
import com.cyroto.gnssserver.gnss.data.receiver.DataRoutingInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EbubbleCalibration;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.FileRecordInfo;
import com.cyroto.gnssserver.gnss.data.receiver.GnssIoId;
import com.cyroto.gnssserver.gnss.data.receiver.GprsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ModemBandMode;
import com.cyroto.gnssserver.gnss.data.receiver.ModemCommunicationMode;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialParams;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaSetParam;
import com.cyroto.gnssserver.gnss.data.receiver.Position;
import com.cyroto.gnssserver.gnss.data.receiver.PpkStartInfo;
import com.cyroto.gnssserver.gnss.data.receiver.PpkStopInfo;
import com.cyroto.gnssserver.gnss.data.receiver.RadioProtocol;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverWifiInfo;
import com.cyroto.gnssserver.gnss.data.receiver.RegisterCode;
import com.cyroto.gnssserver.gnss.data.receiver.RoverParams;
import com.cyroto.gnssserver.gnss.data.receiver.Sensitivity;
import com.cyroto.gnssserver.gnss.event.DiffConnectEventArgs;
import com.cyroto.gnssserver.gnss.event.ToDiffConnectEventArgs;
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
import com.cyroto.gnssserver.gnss.event.receiver.ReceiverCmdEventArgs;
import com.cyroto.gnssserver.ui.connect.ConnectManager;
import com.cyroto.gnssserver.ui.controller.ConnectController.EmUiParaCnn;
import com.cyroto.log.logger.L;

import java.util.EnumSet;

import static com.cyroto.gnssserver.ui.controller.ConnectController.EmUiParaCnn.emCurDev;

/**
 * Holds no connection state of its own apart from the Handler; everything a broadcast sets goes
 * into EmUiParaCnn or the singletons it calls, so each broadcast acts on whatever earlier
 * broadcasts left there.
 */
public class GnssBroadcastReceiver extends BroadcastReceiver {

    /**
     * Built with the no-argument constructor, so delayed connects run on the Looper of the thread
     * that constructed this receiver, not on a new thread.
     */
    Handler handle = new Handler();

    /**
     * Dispatches on the GNSS_COMMAND extra; a value that matches none of the three command words
     * is ignored without logging.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // getStringExtra returns null when the extra is absent, and the compareToIgnoreCase
            // call below then throws NullPointerException, which the catch block logs.
            String intentCmd = intent.getStringExtra("GNSS_COMMAND");
            // The match ignores case, so "connect", "Connect" and "CONNECT" all lead to
            // connectToDevice; the same holds for the other two command words.
            if (intentCmd.compareToIgnoreCase("CONNECT") == 0) {
                connectToDevice(intent);
            } else if (intentCmd.compareToIgnoreCase("CORS") == 0) {
                connectToCors(intent);
            } else if (intentCmd.compareToIgnoreCase("RECEIVER_CMD") == 0) {
                sendReceiverCmd(intent);
            }
        } catch (Exception e) {
            // Catching here also covers null or mistyped extras found deeper in the call chain,
            // such as a missing Parcelable in sendReceiverCmd, so one bad intent does not stop
            // later broadcasts.
            L.printException(e);
        }
    }

    /**
     * Reads DeviceConnectionArgs from the extra keyed by the same word as the command and picks
     * disconnect or connect from its action value.
     */
    private void connectToDevice(Intent intent) {

        DeviceConnectionArgs connectionArgs = intent.getParcelableExtra("CONNECT");

        // An intent whose CONNECT extra is missing or of another type does nothing at all.
        if (connectionArgs != null) {
            // action 0 requests a disconnect
            if (connectionArgs.getAction() == 0) {
                disConnReceiver();
            } else {
                // Any action other than 0, including negative values, is treated as a connect
                // request.
                ConnReceiver(connectionArgs);
            }
        }
    }

    /**
     * Copies the connection request into EmUiParaCnn, resolves the device model, and then
     * schedules the actual connect; the settings must be written first because
     * ConnectManager.connect runs later and reads from that shared state.
     */
    private void ConnReceiver(DeviceConnectionArgs connectionArgs) {
        // The integer or string from the args is mapped to a ConnectionType; its value and string
        // forms are then used for the emCnnType and emCurDev settings.
        Enums.ConnectionType mCurrentConnectionType =
                Enums.ConnectionType.valueOf(connectionArgs.getConnectionType());

        // The designated position is built from the B, L and H fields of the request in that
        // order.
        EmUiParaCnn.setdDesignatedBlh(new Position(connectionArgs.getB(), connectionArgs.getL(), connectionArgs.getH()));
        EmUiParaCnn.emProductionName.setStrValue(connectionArgs.getProductName());
        EmUiParaCnn.emCnnType.setStrValue(mCurrentConnectionType.getValue()+ "");
        // The SSID comes from the phone's current Wi-Fi connection, not from the request.
        EmUiParaCnn.emSelectedWifiSsid.setStrValue(MyWifiManager.getInstance().getWifiConnectedSSID(App.getInstance()));

        // The MAC is looked up from the Bluetooth name in the request; the name itself is stored
        // alongside it.
        EmUiParaCnn.setStrCurBtMac(MyBluetoothManager.getInstance().getMacByName(connectionArgs.getBluetoothName()));
        EmUiParaCnn.setStrCurBtName(connectionArgs.getBluetoothName());

        // The product name from the request selects the device model description known to
        // DeviceManager.
        DeviceInfo deviceInfo = DeviceManager.getInstance().getDeviceByProName(connectionArgs.getProductName());
        // Stored before the null check, so an unknown product name replaces any previously stored
        // device with null.
        EmUiParaCnn.setDeviceInfo(deviceInfo);
        // An unknown product ends the request: any current connection is closed and no connect is
        // scheduled.
        if(deviceInfo == null){
            ConnectManager.getInstance().disConnect();
            return;
        }
        // The device's protocol value is stored as a string for the connection layer to read.
        EmUiParaCnn.devProtocol.setStrValue(deviceInfo.getDevProtocol().getValue()+"");

        EmUiParaCnn.emCurDev.setStrValue(mCurrentConnectionType.getString());
        // Only emCurDev is passed to putSpValue here; the other settings written above are not
        // included in this call.
        EmUiParaCnn.putSpValue(EnumSet.of(emCurDev));

        // wait longer when an existing connection has to be closed first
        int time = 100;
        // Closing an existing successful connection first, then waiting 1000 ms instead of 100 ms,
        // leaves more time for that close before the new connect starts.
        if(EmUiParaCnn.getConnectionStatus() == ConnectonStatus.CONNECTTIONSUC) {
            ConnectManager.getInstance().disConnect();
            time = 1000;
        }

        // Example: with no current connection the connect runs about 100 ms later; with status
        // CONNECTTIONSUC it runs about 1000 ms later, after the immediate disConnect.
        connectReceiver(time);
    }

    /**
     * Posts ConnectManager.connect to run after the given delay in milliseconds; the method
     * returns at once and the connect result is not reported back here.
     */
    private void connectReceiver(final int time){
        try {
            // postDelayed queues the Runnable on the Handler's Looper, so the connect happens
            // after onReceive has returned.
            handle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The application instance is passed as the context, not the receiver's
                    // Context argument.
                    ConnectManager.getInstance().connect(App.getInstance());
                }
            }, time);
            // Logs the chosen delay as text, for example "100" or "1000".
            L.d(time+"");
        } catch (Exception e) {
            L.printException(e);
        }
    }
    /**
     * Disconnects at once, unlike a connect, which is always delayed through connectReceiver.
     */
    private void disConnReceiver(){
        ConnectManager.getInstance().disConnect();
    }

    /**
     * Reads CorsConnectionArgs from the CORS extra and chooses logout or login from its action
     * value; a missing extra does nothing.
     */
    private void connectToCors(Intent intent) {
        CorsConnectionArgs connectionArgs = intent.getParcelableExtra("CORS");
        if (connectionArgs != null) {
            // action 0 requests a logout
            if (connectionArgs.getAction() == 0) {
                LoginoutCors();
            } else {
                // Any non-zero action is handled as a login request.
                LoginCors(connectionArgs);
            }
        }
    }

    /**
     * Checks three preconditions in order and posts DiffConnectEventArgs(false) for the first that
     * fails; only when all pass does it post a ToDiffConnectEventArgs carrying the login details.
     */
    private void LoginCors(CorsConnectionArgs connectionArgs) {
        // The first check uses the stored EmUiParaCnn settings, so it depends on an earlier device
        // connection having set them.
        if (!EmUiParaCnn.isSupportCors()) {
            App.BUS.post(new DiffConnectEventArgs(false));
            return;
        }
        // A login needs a live device connection through ConnectManager.
        if (!ConnectManager.getInstance().isConnect()) {
            App.BUS.post(new DiffConnectEventArgs(false));
            return;
        }
        // Only in the CONNECTION_ANDROID mode with a device whose getSupportPort value is 1 is the
        // port opened first; all other modes and devices skip straight to building the login data.
        if ((EmUiParaCnn.getConnectionMode() == Enums.ConnectionType.CONNECTION_ANDROID) && EmUiParaCnn.getDeviceInfo().getSupportPort() == 1) {
            // A failed port connect reports the same false result as the checks above.
            if(!MyPortManager.getInstance().connect()){
                App.BUS.post(new DiffConnectEventArgs(false));
                return;
            }
        }
        // Copies each login field from the request into a new DiffDataInfo; the source type comes
        // from the request's type value.
        DiffDataInfo diffInfo = new DiffDataInfo();
        diffInfo.setEmDiffSourceType(Enums.EmDiffSourceType.valueOf(connectionArgs.getType()));
        diffInfo.getAddressInfo().setIp(connectionArgs.getIp());
        // IP and port go into the nested address object rather than onto DiffDataInfo directly.
        diffInfo.getAddressInfo().setPort(connectionArgs.getPort());
        diffInfo.setUserName(connectionArgs.getUserName());
        diffInfo.setPassWord(connectionArgs.getPassword());
        diffInfo.setBaseId(connectionArgs.getStationId());
        diffInfo.setDiffType(connectionArgs.getDiffType());
        // The mount name is stored as the source point.
        diffInfo.setSourcePoint(connectionArgs.getMountName());
        diffInfo.setQxDiffInfo(connectionArgs.getQxDiffInfo());
        // True with the filled DiffDataInfo asks subscribers to log in; this receiver does not
        // wait for or check the outcome.
        App.BUS.post(new ToDiffConnectEventArgs(true, diffInfo));
    }

    /**
     * Posts false with no DiffDataInfo; subscribers are expected to treat this as a logout without
     * needing login details.
     */
    private void LoginoutCors() {
        App.BUS.post(new ToDiffConnectEventArgs(false, null));
    }

    /**
     * Reads a ReceiverCmd from the RECEIVER_CMD extra and turns its command enum, plus an optional
     * payload from the RECEIVER_CMD_DATA extra, into one event on App.BUS.
     */
    private void sendReceiverCmd(Intent intent) {
        ReceiverCmd connectionArgs = intent.getParcelableExtra("RECEIVER_CMD");

        // A missing command extra ends handling without posting anything.
        if (connectionArgs == null) {
            return;
        }

        // Each case below reads the payload under the same key RECEIVER_CMD_DATA, but its type
        // differs per command, so the sender must use the type that case expects.
        EnumReceiverCmd enumReceiverCmd = connectionArgs.getEnumReceiverCmd();

        // Switching on a null enum throws NullPointerException, which onReceive's catch logs.
        switch (enumReceiverCmd) {
            // Query commands and the base-list clear command carry no payload, so all of them
            // share one ReceiverCmdEventArgs built from the command alone.
            case RECEIVER_CMD_GET_RECEIVER_INFO:
            case RECEIVER_CMD_GET_REGCODE:
            case RECEIVER_CMD_GET_GNSS_BASEPARAM:
            case RECEIVER_CMD_GET_GNSS_IOENABLE:
            case RECEIVER_CMD_QUERY_POS_DATA_FREQUENCY:
            case RECEIVER_CMD_GET_RADIO_CHANNELLIST:
            case RECEIVER_CMD_GET_RADIO_INFO:
            case RECEIVER_CMD_GET_CORS_INFO:
            case RECEIVER_CMD_GET_GPRS_INFO:
            case RECEIVER_CMD_GET_MODEM_GSM_PARAM:
            case RECEIVER_CMD_GET_MODEM_COMMUNICATION_MODE:
            case RECEIVER_CMD_GET_MODEM_AUTO_DIALON:
            case RECEIVER_CMD_GET_MODEM_AUTO_POWERON:
            case RECEIVER_CMD_GET_MODEM_DIAL_PARAM:
            case RECEIVER_CMD_GET_FILERECORD_STATUS:
            case RECEIVER_CMD_GET_FILERECORD_PARAM:
            case RECEIVER_CMD_GET_FILERECORD_AUTO_START:
            case RECEIVER_CMD_GET_RADIO_POWER_STATUS:
            case RECEIVER_CMD_GET_RADIO_AUTO_POWERON:
            case RECEIVER_CMD_GET_WIFI_AUTO_POWERON:
            case RECEIVER_CMD_GET_WIFI_PARAM:
            case RECEIVER_CMD_GET_WIFI_STATUS:
            case RECEIVER_CMD_GET_GPRS_STATUS:
            case RECEIVER_CMD_GET_MODEM_SIGNAL:
            case RECEIVER_CMD_GET_MODEM_GSM_DIAL_STATUS:
            case RECEIVER_CMD_GET_MODEM_DIAL_STATUS:
            case RECEIVER_CMD_GET_MODEM_POWER_STATUS:
            case RECEIVER_CMD_GET_MODEM_BAND_MODE:

            case RECEIVER_CMD_GET_RECEIVER_COM_BAUDRATE:
            case RECEIVER_CMD_GET_GNSS_ELEVMASK:
            case RECEIVER_CMD_GET_GNSS_PDOPMASK:
            case RECEIVER_CMD_GET_GNSS_BASEPOSITIONLIST:
            case RECEIVER_CMD_GET_GNSS_BASEPOSTIONDIFF:
            case RECEIVER_CMD_SET_GNSS_CLEARBASEPOSITIONLIST:
            case RECEIVER_CMD_GET_SOURCE_TABLE:

            case RECEIVER_CMD_GET_GPRS_AUTO_LOGIN:
            case RECEIVER_CMD_GET_BATTERYLIFE:
                // Subscribers tell these commands apart only by the enum stored in the event.
                App.BUS.post(new ReceiverCmdEventArgs(enumReceiverCmd));
                break;
            // Reset, GPRS break, power off, ephemeris reset and GPRS login each post the same
            // payload-free event as the query group above.
            case RECEIVER_CMD_SET_RECEIVER_RESET:
            case RECEIVER_CMD_SET_GPRS_BREAK:
                App.BUS.post(new ReceiverCmdEventArgs(enumReceiverCmd));
                break;

            case RECEIVER_CMD_SET_RECEIVER_POWER_OFF:
                App.BUS.post(new ReceiverCmdEventArgs(enumReceiverCmd));
                break;

            case RECEIVER_CMD_SET_RECEIVER_EPHREMIS_RESET:
                App.BUS.post(new ReceiverCmdEventArgs(enumReceiverCmd));
                break;

            case RECEIVER_CMD_SET_GPRS_LOGIN:
                App.BUS.post(new ReceiverCmdEventArgs(enumReceiverCmd));
                break;
            
            // The DataRoutingInfo is passed on as read; a missing payload leaves it null in the
            // event.
            case RECEIVER_CMD_SET_DATA_ROUTE:
                DataRoutingInfo dataRoutingInfo = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                App.BUS.post(new CHCDataRoutingEventArgs(enumReceiverCmd, dataRoutingInfo));
                break;
            // The GnssIoId wrapper is unwrapped to its enum here, so a missing payload throws at
            // getEnumGnssIoId and nothing is posted.
            case RECEIVER_CMD_GET_GNSS_IODATA:
                GnssIoId ioId = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                App.BUS.post(new CHCGetCmdQueryIODataEventArgs(enumReceiverCmd, ioId.getEnumGnssIoId()));
                break;
            case RECEIVER_CMD_GET_GNSS_NMEAOUTPUTLIST:
                GnssIoId nmeaIoId = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                App.BUS.post(new CHCGetCmdQueryNMEAOutputListEventArgs(enumReceiverCmd, nmeaIoId.getEnumGnssIoId()));
                break;
            // Boolean payloads default to false when absent or of another type, so a missing value
            // means a request to switch off.
            case RECEIVER_CMD_SET_RADIO_POWERON:
                boolean isRadioOn =
                        intent.getBooleanExtra("RECEIVER_CMD_DATA", false);

                App.BUS.post(new CHCGetCmdUpdateRadioPowerOnEventArgs(enumReceiverCmd, isRadioOn));
                break;
            case RECEIVER_CMD_SET_RADIO_AUTO_POWERON:
                boolean isAutoRadioOn =
                        intent.getBooleanExtra("RECEIVER_CMD_DATA", false);

                App.BUS.post(new CHCGetCmdUpdateRadioAutoPowerEventArgs(enumReceiverCmd, isAutoRadioOn));
                break;
            // Numeric payloads default to 0. Example: an intent with a double extra of 2.0 posts
            // power 2.0, while one with no extra posts power 0.
            case RECEIVER_CMD_SET_RADIO_POWER:
                double power =
                        intent.getDoubleExtra("RECEIVER_CMD_DATA", 0);

                App.BUS.post(new CHCGetCmdUpdateRadioPowerEventArgs(enumReceiverCmd, power));

                break;
            // Read as an int, so a payload sent as another numeric type falls back to 0.
            case RECEIVER_CMD_SET_RADIO_AIRBAUDRATE:
                int airRate =
                        intent.getIntExtra("RECEIVER_CMD_DATA", 0);

                App.BUS.post(new CHCGetCmdUpdateRadioAirBaudrateEventArgs(enumReceiverCmd, airRate));
                break;
            case RECEIVER_CMD_SET_RADIO_FREQUENCY:
                double freq =
                        intent.getDoubleExtra("RECEIVER_CMD_DATA", 0);

                App.BUS.post(new CHCGetCmdUpdateRadioFrequencyEventArgs(enumReceiverCmd, freq));
                break;
            // Unwrapped to its enum like GnssIoId above, so the payload must be present.
            case RECEIVER_CMD_SET_RADIO_PROTOCOL:
                RadioProtocol radioProtocol = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                App.BUS.post(new CHCGetCmdUpdateRadioProtocolEventArgs(enumReceiverCmd, radioProtocol.getEnumRadioProtocol()));
                break;
            case RECEIVER_CMD_SET_RADIO_STEPPER:
                double stepper =
                        intent.getDoubleExtra("RECEIVER_CMD_DATA", 0);

                App.BUS.post(new CHCGetCmdUpdateRadioStepperEventArgs(enumReceiverCmd, stepper));
                break;
            case RECEIVER_CMD_SET_RADIO_SENSITIVITY:
                Sensitivity sensitivity = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                // The sensitivity wrapper is unwrapped to its enum before posting.
                App.BUS.post(new CHCGetCmdUpdateRadioSensitivityEventArgs(enumReceiverCmd, sensitivity.getEnumSensitivity()));
                break;
            case RECEIVER_CMD_SET_RADIO_FECON:
                boolean isRadioFecOn =
                        intent.getBooleanExtra("RECEIVER_CMD_DATA", false);

                App.BUS.post(new CHCGetCmdUpdateRadioFECEventArgs(enumReceiverCmd, isRadioFecOn));
                break;
            case RECEIVER_CMD_SET_RADIO_CALLSIGN:
                DataRadioCallsign dataRadioCallsign = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                // The callsign object is forwarded whole; no field is checked here.
                App.BUS.post(new CHCGetCmdUpdateRadioCallSignEventArgs(enumReceiverCmd, dataRadioCallsign));
                break;
            case RECEIVER_CMD_SET_CORS_INFO:
                CorsInfo corsInfo = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                App.BUS.post(new CHCGetCmdUpdateCORSInfoEventArgs(enumReceiverCmd, corsInfo));

                break;
            case RECEIVER_CMD_SET_GPRS_INFO:
                GprsInfo gprsInfo = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                App.BUS.post(new CHCGetCmdUpdateGPRSInfoEventArgs(enumReceiverCmd, gprsInfo));
                break;
            case RECEIVER_CMD_SET_REGCODE:
                RegisterCode registerCode = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                App.BUS.post(new CHCGetCmdRegReceiverEventArgs(enumReceiverCmd, registerCode));
                break;
            case RECEIVER_CMD_SET_RECEIVER_COM_BAUDRATE:
                Baudrate baudrateInfo = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                // Reads the enumBaudrate field directly instead of through a getter.
                App.BUS.post(new CHCGetCmdUpdateComBaudrateEventArgs(enumReceiverCmd, baudrateInfo.enumBaudrate));
                break;
            case RECEIVER_CMD_SET_MODEM_DIALON:
                boolean isModemDian = intent.getBooleanExtra("RECEIVER_CMD_DATA", false);

                App.BUS.post(new CHCGetCmdDialModemEventArgs(enumReceiverCmd, isModemDian));
                break;
            case RECEIVER_CMD_SET_MODEM_POWERON:
                boolean is3GPower = intent.getBooleanExtra("RECEIVER_CMD_DATA", false);

                App.BUS.post(new CHCGetCmdPowerModemEventArgs(enumReceiverCmd, is3GPower));
                break;
            case RECEIVER_CMD_SET_MODEM_AUTO_DIALON:
                boolean isAutoDian = intent.getBooleanExtra("RECEIVER_CMD_DATA", false);

                App.BUS.post(new CHCGetCmdUpdateModemAutoDialEventArgs(enumReceiverCmd, isAutoDian));
                break;
            case RECEIVER_CMD_SET_MODEM_AUTO_POWERON:
                boolean isAutoOpenModem =
                        intent.getBooleanExtra("RECEIVER_CMD_DATA", false);

                App.BUS.post(new CHCGetCmdUpdateModemAutoPowerOnEventArgs(enumReceiverCmd, isAutoOpenModem));

                break;
            case RECEIVER_CMD_SET_MODEM_BAND_MODE:
                ModemBandMode bandMode = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                // Only the mode value of the wrapper is forwarded, not the wrapper itself.
                App.BUS.post(new CHCGetCmdUpdateModemBandModeEventArgs(enumReceiverCmd, bandMode.getMode()));
                break;
            case RECEIVER_CMD_SET_MODEM_COMMUNICATION_MODE:
                ModemCommunicationMode modemCommunicationMode = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                // The mMode field is read directly from the wrapper.
                App.BUS.post(new CHCGetCmdUpdateModemCommunicationModeEventArgs(enumReceiverCmd, modemCommunicationMode.mMode));
                break;
            case RECEIVER_CMD_SET_MODEM_GSM_PARAM:
                CsdInfo csdInfo = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                App.BUS.post(new CHCGetCmdUpdateCSDInfoEventArgs(enumReceiverCmd, csdInfo));

                break;
            case RECEIVER_CMD_SET_MODEM_DIAL_PARAM:
                ModemDialParams modemDialParams = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                App.BUS.post(new CHCGetCmdUpdateModemDialParamsEventArgs(enumReceiverCmd, modemDialParams));
                break;
            case RECEIVER_CMD_SET_GNSS_STARTBASE:
                BaseParams baseParams = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                App.BUS.post(new CHCGetCmdStartBaseEventArgs(enumReceiverCmd, baseParams));
                break;
            case RECEIVER_CMD_SET_GNSS_STARTROVER:
                RoverParams roverParams = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                App.BUS.post(new CHCGetCmdStartRoverEventArgs(enumReceiverCmd, roverParams));
                break;
            case RECEIVER_CMD_SET_GNSS_POSDATA:
                DataFrequency dataFrequency = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                // The DataFrequency wrapper is reduced to its enum value, which is what the event
                // carries.
                App.BUS.post(new CHCGetCmdOutputPosDataEventArgs(enumReceiverCmd, dataFrequency.getEnumDataFrequency()));
                break;
            case RECEIVER_CMD_SET_FILERECORD_START:
                boolean isOpenStaticSet = intent.getBooleanExtra("RECEIVER_CMD_DATA", false);
                App.BUS.post(new CHCGetCmdStartFileRecordEventArgs(enumReceiverCmd, isOpenStaticSet));
                break;
            case RECEIVER_CMD_SET_FILERECORD_AUTO_START:
                boolean isAutoStart =
                        intent.getBooleanExtra("RECEIVER_CMD_DATA",false);

                // Uses the constant rather than enumReceiverCmd; both are the same value because
                // this case only runs for that command.
                App.BUS.post(new CHCGetCmdUpdateFileRecordAutoStartEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_FILERECORD_AUTO_START, isAutoStart));
                break;
            case RECEIVER_CMD_SET_FILERECORD_PARAM:

                FileRecordInfo fileRecordInfo  =
                        intent.getParcelableExtra("RECEIVER_CMD_DATA");
                // The only case that checks its Parcelable for null; when it is absent no event is
                // posted at all.
                if (fileRecordInfo != null) {
                    App.BUS.post(new CHCGetCmdUpdateFileRecordParamsEventArgs(enumReceiverCmd, fileRecordInfo));
                }

                break;
            case RECEIVER_CMD_SET_GNSS_NMEADATA:
                NmeaSetParam nmeaSetParam = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                App.BUS.post(new CHCGetCmdOutputNMEAEventArgs(enumReceiverCmd, nmeaSetParam));
                break;
            case RECEIVER_CMD_SET_GNSS_BASEPOSITIONLIST:
                BasePositionInfo basePositionInfo = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                App.BUS.post(new CHCGetCmdAddPostionToBaseListEventArgs(enumReceiverCmd, basePositionInfo));
                break;
            case RECEIVER_CMD_SET_GNSS_BASEPOSTIONDIFF:
                // Read as a float, so a double extra falls back to 0.0f.
                float diff = intent.getFloatExtra("RECEIVER_CMD_DATA", 0.0f);
                App.BUS.post(new CHCGetCmdUpdateBasePositionDifferenceEventArgs(enumReceiverCmd, diff));
                break;
            case RECEIVER_CMD_SET_GNSS_REMOVEBASEPOSITIONFROMLIST:
                // Defaults to -1 when absent, a value outside any valid list index.
                int indexOfBasePosition = intent.getIntExtra("RECEIVER_CMD_DATA", -1);
                App.BUS.post(new CHCGetCmdRemovePostionFromBaseListEventArgs(enumReceiverCmd, indexOfBasePosition));
                break;
            case RECEIVER_CMD_SET_GNSS_UNLOGALL:
                GnssIoId gnssIoId = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                // The IO id selects which output the unlog-all command applies to; a missing
                // payload throws at getEnumGnssIoId.
                App.BUS.post(new CHCGetCmdSetGNSSDataUnLogallEventArgs(enumReceiverCmd, gnssIoId.getEnumGnssIoId()));
                break;
            case RECEIVER_CMD_SET_OTHER_IO_IDS_DISABLED:
                // An absent value defaults to 0.
                int currentIos = intent.getIntExtra("RECEIVER_CMD_DATA", 0);
                App.BUS.post(new CHCGetCmdDisableOtherIOsEventArgs(enumReceiverCmd, currentIos));
                break;
            case RECEIVER_CMD_SET_WIFI_PARAM:
                ReceiverWifiInfo receiverWifiInfo = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                App.BUS.post(new CHCGetCmdUpdateWIFIParamsEventArgs(enumReceiverCmd, receiverWifiInfo));
                break;
            case RECEIVER_CMD_SET_WIFI_AUTO_POWERON:
                boolean isAutoOpenWifi = intent.getBooleanExtra("RECEIVER_CMD_DATA", false);

                App.BUS.post(new CHCGetCmdUpdateWIFIAutoPowerOnEventArgs(enumReceiverCmd, isAutoOpenWifi));
                break;
            case RECEIVER_CMD_SET_WIFI_POWERON:
                boolean isOpenWifi = intent.getBooleanExtra("RECEIVER_CMD_DATA", false);

                App.BUS.post(new CHCGetCmdUpdateWIFIPowerOnEventArgs(enumReceiverCmd, isOpenWifi));
                break;
            case RECEIVER_CMD_SEND_DIFF_DATA:

                // The byte array is forwarded as given and may be null when the extra is missing.
                byte[] diffData =
                        intent.getByteArrayExtra("RECEIVER_CMD_DATA");

                App.BUS.post(new DiffDataEventArgs(enumReceiverCmd, diffData));
                break;
            case RECEIVER_CMD_SET_GPRS_AUTO_LOGIN:
                boolean isAutoLogin = intent.getBooleanExtra("RECEIVER_CMD_DATA", false);
                // The boolean is forwarded as the auto-login setting; absent means false.
                App.BUS.post(new CHCGetCmdUpdateGPRSLoginMdlEventArgs(enumReceiverCmd, isAutoLogin));
                break;

            case RECEIVER_CMD_SET_EBUBBLE_DATA:
                DataFrequency ebubbleDataFrequency = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                // The e-bubble and magnetic cases below read the same DataFrequency type as the
                // position-data case and unwrap it the same way.
                App.BUS.post(new CHCGetCmdOutputEBubbleDataEventArgs(enumReceiverCmd, ebubbleDataFrequency.getEnumDataFrequency()));
                break;

            case RECEIVER_CMD_SET_MAGNETIC_DATA:
                DataFrequency magneticFrequency = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                App.BUS.post(new CHCGetCmdOutputMagneticDataEventArgs(enumReceiverCmd, magneticFrequency.getEnumDataFrequency()));
                break;
            case RECEIVER_CMD_SET_EBUBBLE_CALIBRATION:
                EbubbleCalibration ebubbleCalibration = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                // The calibration object is forwarded without checks.
                App.BUS.post(new CHCGetCmdEBubbleCalibrationEventArgs(enumReceiverCmd, ebubbleCalibration));
                break;
            case RECEIVER_CMD_SET_PPK_START:
                PpkStartInfo ppkStartInfo = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                // Start and stop payloads are forwarded whole for subscribers to use.
                App.BUS.post(new CHCGetCmdStartPPKEventArgs(enumReceiverCmd, ppkStartInfo));
                break;
            case RECEIVER_CMD_SET_PPK_STOP:
                PpkStopInfo ppkStopInfo = intent.getParcelableExtra("RECEIVER_CMD_DATA");
                App.BUS.post(new CHCGetCmdStopPPKEventArgs(enumReceiverCmd, ppkStopInfo));
                break;
            // Commands without a case here are dropped without posting or logging.
            default:
                break;
        }
    }
}
