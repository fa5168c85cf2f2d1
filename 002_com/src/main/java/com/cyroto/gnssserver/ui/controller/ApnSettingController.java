/*
 * Applies APN dial parameters to the receiver by posting two command events on the app-wide bus:
 * first it switches the modem communication mode to GPRS, then it sets the dial parameters. setApn
 * then returns the same parameters to the calling screen under "APN_SETTING" and closes it.
 */
package com.cyroto.gnssserver.ui.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.gnss.data.receiver.EnumModemCommunicationMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialParams;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateModemCommunicationModeEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateModemDialParamsEventArgs;
import com.cyroto.gnssserver.ui.receiver.ActApnSetting;

import org.androidannotations.annotations.EBean;

@EBean
public class ApnSettingController extends BaseController{

    //设置APN
    public void setApn(Context context,ModemDialParams apn)
    {
        // The commands are posted before the result is set, so the receiver is asked to change
        // even if the caller later ignores the result.
        accept(apn);

        Intent itData = new Intent();
        itData.putExtra("APN_SETTING",apn);
        // The context must be an ActApnSetting, otherwise this throws ClassCastException after the
        // commands were already posted.
        ActApnSetting act = (ActApnSetting) context;
        act.setResult(Activity.RESULT_OK,itData);
        act.finish();
    }


    public boolean accept(ModemDialParams apn) {
        //下发指令接口
        CHCGetCmdUpdateModemCommunicationModeEventArgs modeEventArgs = new CHCGetCmdUpdateModemCommunicationModeEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_MODEM_COMMUNICATION_MODE, EnumModemCommunicationMode.MODEM_COMMUNICATION_MODE_GPRS);

        // The GPRS mode event is posted ahead of the dial-parameter event.
        App.BUS.post(modeEventArgs);

        CHCGetCmdUpdateModemDialParamsEventArgs args = new CHCGetCmdUpdateModemDialParamsEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_MODEM_DIAL_PARAM, apn);

        App.BUS.post(args);

        // Always returns true; nothing here waits for or checks a reply from the receiver.
        return true;
    }





}
