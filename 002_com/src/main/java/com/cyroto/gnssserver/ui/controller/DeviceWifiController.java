/*
 * Sends Wi-Fi settings to the receiver, asks the receiver for its current Wi-Fi state, and opens
 * the connection screen. Every exchange with the receiver is an event posted on App.BUS. This
 * class keeps no state and does not handle the replies.
 */
package com.cyroto.gnssserver.ui.controller;

import android.content.Context;
import android.content.Intent;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.data.receiver.DataWifiSet;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.EnumWifiPasswordType;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverWifiInfo;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateWIFIAutoPowerOnEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateWIFIParamsEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateWIFIPowerOnEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.ReceiverCmdEventArgs;
import com.cyroto.gnssserver.ui.connect.ActConnect_;

import org.androidannotations.annotations.EBean;

@EBean
public class DeviceWifiController extends BaseController {

    public void getDeviceWifiInfo() {
        // Three separate queries are posted in this order: auto power-on, Wi-Fi parameters, then
        // current Wi-Fi status.
        App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_WIFI_AUTO_POWERON));
        App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_WIFI_PARAM));
        App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_WIFI_STATUS));
    }

    /**
     * 向设备下发WiFi设置
     *
     * @param data
     */
    public void setDeviceWifiInfo(DataWifiSet data) {
        // Password, password type and SSID are copied from data into a new ReceiverWifiInfo. The
        // encryption value is converted through EnumWifiPasswordType.valueOf, so it must be a
        // value that method accepts.
        ReceiverWifiInfo infoWifi = new ReceiverWifiInfo();
        infoWifi.setPassword(data.getPswd());
        infoWifi.setPasswordType(EnumWifiPasswordType.valueOf(data.getEncrypt()));
        infoWifi.setSsid(data.getSsid());
        // Three set commands are posted in order: the auto power-on flag, then the parameters,
        // then the power switch. The new parameters are therefore posted before Wi-Fi is switched
        // on or off.
        App.BUS.post(new CHCGetCmdUpdateWIFIAutoPowerOnEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_WIFI_AUTO_POWERON, data.isAutoOpen()));
        App.BUS.post(new CHCGetCmdUpdateWIFIParamsEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_WIFI_PARAM, infoWifi));
        App.BUS.post(new CHCGetCmdUpdateWIFIPowerOnEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_WIFI_POWERON, data.isOpenWifi()));
    }

    public void openConnectActivity(Context context) {
        Intent intent = new Intent(context, ActConnect_.class);
        context.startActivity(intent);

    }


}
