/*
 * Settings hub with four clickable rows, each opening one sub-screen (work mode, WiFi, NMEA
 * output, device info) through ReceiverSettingController. Every handler only logs an exception, so
 * a failed open leaves the user on this screen. The home option closes the activity.
 */
package com.cyroto.gnssserver.ui.receiver;

import android.annotation.TargetApi;
import android.os.Build;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.ui.BaseActivity;
import com.cyroto.gnssserver.ui.controller.ReceiverSettingController;
import com.cyroto.log.logger.L;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;

@EActivity(R.layout.act_receiver_setting)
public class ActReceiverSetting extends BaseActivity {
	/**
	 * Owns the navigation to the sub-screens; this activity only forwards clicks to it.
	 */
	@Bean
	ReceiverSettingController controller;
	
	@Click
	void llWorkMode() {
		try {
			// 打开work mode界面
			controller.openWorkModeActivity(this);
		} catch (Exception e) {
			L.printException(e);
		}
	}

	@Click
	void llWifi() {
		try {
			// 打开wifi界面
			controller.openWifiActivity(this);
		} catch (Exception e) {
			L.printException(e);
		}
	}

	@Click
	void llOutputNmea() {
		try {
			// 打开output nmea界面
			controller.openOutputNmeaActivity(this);
		} catch (Exception e) {
			L.printException(e);
		}
	}

	@Click
	void llDeviceInfo() {
		try {
			// 打开device info界面
			controller.openDeviceInfoActivity(this);
		} catch (Exception e) {
			L.printException(e);
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@OptionsItem(android.R.id.home)
	void home() {
		// Finishing returns to the previous screen in the back stack.
		this.finish();
	}
}
