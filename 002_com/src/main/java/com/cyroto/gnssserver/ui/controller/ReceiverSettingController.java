/*
 * Starts the work-mode, Wi-Fi, NMEA-output and device-information screens of the receiver
 * settings. Each uses a plain explicit Intent with no extras or flags, so the given Context should
 * be an Activity.
 */
package com.cyroto.gnssserver.ui.controller;

import android.content.Context;
import android.content.Intent;

import com.cyroto.gnssserver.ui.receiver.ActDeviceInfo_;
import com.cyroto.gnssserver.ui.receiver.ActOutputNmea_;
import com.cyroto.gnssserver.ui.receiver.ActWifi_;
import com.cyroto.gnssserver.ui.receiver.ActWorkModeList_;

import org.androidannotations.annotations.EBean;

@EBean
public class ReceiverSettingController extends BaseController {



    public void openWorkModeActivity(Context context) {
        Intent intent = new Intent(context, ActWorkModeList_.class);
        context.startActivity(intent);
    }



    public void openWifiActivity(Context context) {
        Intent intent = new Intent(context, ActWifi_.class);
        context.startActivity(intent);
    }

    public void openOutputNmeaActivity(Context context) {
        Intent intent = new Intent(context, ActOutputNmea_.class);
        context.startActivity(intent);
    }

    public void openDeviceInfoActivity(Context context) {
        Intent intent = new Intent(context, ActDeviceInfo_.class);
        context.startActivity(intent);
    }

}
