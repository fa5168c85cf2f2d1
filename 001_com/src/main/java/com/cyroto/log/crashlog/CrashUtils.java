/*
 * Static helpers that read device, network, display and package details from Android system
 * services and format them as text. buildSystemInfo is the entry point: it calls each getter in a
 * fixed order and appends one key:value line per item under a header line. Only getUniqueCode and
 * isWifi check for a null context; the other context-taking getters expect a non-null one and use
 * it directly. The package getters catch a failed lookup and return a fallback value instead of
 * throwing.
 */
package com.cyroto.log.crashlog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

public final class CrashUtils {

	public static String encrypt(String text){
		return text;
	}

	/**
	 * A getter that returns null is appended as the text "null" by StringBuilder, so a missing
	 * value still gives its key line; the imsi line is filled from getProvider, which returns the
	 * subscriber ID.
	 */
	public static String buildSystemInfo(Context context){
		StringBuilder sb = new StringBuilder();
		return sb.append("\n#-------system info-------\n")
				.append("version-name:").append(getVersionName(context)).append("\n")
				.append("version-code:").append(getVersionCode(context)).append("\n")
				.append("system-version:").append(getSystemVersion()).append("\n")
				.append("model:").append(getModel()).append("\n")
				.append("density:").append(getDensity(context)).append("\n")
				.append("imei:").append(getIMEI(context)).append("\n")
				.append("screen-height:").append(getScreenHeight(context)).append("\n")
				.append("screen-width:").append(getScreenWidth(context)).append("\n")
				.append("unique-code:").append(getUniqueCode(context)).append("\n")
				.append("mobile:").append(getMobile(context)).append("\n")
				.append("imsi:").append(getProvider(context)).append("\n")
				.append("isWifi:").append(isWifi(context)).append("\n")
				.toString();
	}
	
	/**
	 * Joins the device ID and the Wi-Fi MAC address with an underscore, so parts A and B give
	 * "A_B"; a null part shows up as the text "null".
	 */
	public static String getUniqueCode(Context context){
	  if(context==null){
	    return null;
	  }else{
	    String imei=getIMEI(context);
	    WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
	    WifiInfo info =wifi.getConnectionInfo();
	    return imei+"_"+info.getMacAddress();
	  }
	}
	
	/**
	 * True only when an active network exists and its type is Wi-Fi; having no active network
	 * gives false.
	 */
	public static boolean isWifi(Context context){
	  if(context==null){
	    return false;
	  }else{
	    boolean isWifi=false;
	    ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo nInfo = connectivityManager.getActiveNetworkInfo();
	    if (nInfo != null && nInfo.getType()==ConnectivityManager.TYPE_WIFI){
	      isWifi=true;
	    }
	    return isWifi;
	  }
	}
	
	public static String getMobile(Context context){
		TelephonyManager tm=(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getLine1Number();
	}
	
	public static String getProvider(Context context){
		TelephonyManager tm=(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSubscriberId();
	}

	public static String getIMEI(Context context) {
	  TelephonyManager manager=(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
	  return manager.getDeviceId();
	}

	public static int getScreenWidth(Context context) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		return displayMetrics.widthPixels;
	}

	public static int getScreenHeight(Context context) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		return displayMetrics.heightPixels;
	}

	public static String getSystemVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	public static String getModel() {
		// Spaces are removed from the model name, so "Model X 2" becomes "ModelX2"; a null model
		// gives "unknown".
		return android.os.Build.MODEL != null ? Build.MODEL.replace(" ", "") :"unknown";
	}

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	/**
	 * Returns an empty string if the package lookup fails.
	 */
	public static String getVersionName(Context context){
		String versionName = "";
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	/**
	 * Falls back to 1 when the package lookup fails, so a failed lookup looks the same as a real
	 * version code of 1.
	 */
	public static int getVersionCode(Context context){
		int versionCode = 1;
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
}
