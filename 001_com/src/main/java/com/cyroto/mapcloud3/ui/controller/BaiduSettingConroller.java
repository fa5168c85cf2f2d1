/*
 * Holds a pending Baidu map type choice, saves it through BaiduMapTypeConfig, and opens the
 * offline-map screen with or without an import extra.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;
import android.content.Intent;

import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.config.BaiduMapTypeConfig;
import com.cyroto.mapcloud3.contants.Enum.BaiduMapType;
import com.cyroto.mapcloud3.event.BaiduMapTypeEvent;
import com.cyroto.mapcloud3.ui.BaiduOfflineActivity_;
import com.cyroto.mapcloud3.utils.T;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class BaiduSettingConroller  extends BaseController {

	@Bean
	BaiduMapTypeConfig config;

	/**
	 * Null until a setter or getMapType runs. CommitMapType saves whatever it holds, so one of
	 * those must come first.
	 */
	String type;

	public void startBaiduOfflineActivity(Context context){
		Intent intent = new Intent();
		intent.setClass(context, BaiduOfflineActivity_.class);
		context.startActivity(intent);
	}

	public void startBaiduOfflineActivityWithIntent(Context context){
		Intent intent=new Intent();
		intent.setClass(context, BaiduOfflineActivity_.class);
		// Adds the "BaiduMapImportData" extra, which the plain variant above leaves out.
		intent.putExtra("BaiduMapImportData","BaiduMapImportData");
		context.startActivity(intent);

	}

	public void setMapTypeNormal() {
		type = BaiduMapType.NORMAL.toString();
	}

	public void setMapTypeGPS() {
		type = BaiduMapType.GPS.toString();
	}

	public void setMapType3D() {
		type = BaiduMapType.THREE_DIMENSION.toString();
	}

	public void CommitMapType(Context context, boolean isAndroidGisMapView) {
		config.saveMapType(context, type);
		T.showShort(context,context.getResources().getString(R.string.setting_config_save_success));

		// The bus event is posted only when the caller says the map view is not the GIS view. The
		// setting is saved and the toast shown either way.
		if(!isAndroidGisMapView){
			MapCloudApplication.BUS.post(new BaiduMapTypeEvent(type));
		}
	}

	public String getType() {
		return type;
	}

	public void getMapType(Context context) {
		type = "";
		type = config.getMapType(context, type);
	}
}
