/*
 * Holds WiFi settings: network name, password, an integer encryption code, and three switches that
 * default to WiFi on, access-point mode and opening at boot.
 */
package com.cyroto.gnssserver.data.receiver;

/**
 * WiFi设置综合
 */
public class DataWifiSet {
	/**
	 * ssid and pswd stay null until their setters are called.
	 */
	private String ssid;
	private String pswd;
	private int encrypt = 0;
	private boolean bOpenWifi = true;//打开或关闭Wifi
	private boolean bAccessPtMod = true;//接入点模式或客户端模式
	private boolean bAutoOpen = true;//开机自动打开

	public String getSsid() {
		return ssid;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}
	
	public String getPswd() {
		return pswd;
	}

	public void setPswd(String pswd) {
		this.pswd = pswd;
	}

	public int getEncrypt() {
		return encrypt;
	}

	public void setEncrypt(int encrypt) {
		this.encrypt = encrypt;
	}

	public boolean isOpenWifi() {
		return bOpenWifi;
	}

	public void setOpenWifi(boolean bOpenWifi) {
		this.bOpenWifi = bOpenWifi;
	}

	public boolean isAccessPtMod() {
		return bAccessPtMod;
	}

	public void setAccessPtMod(boolean bAccessPtMod) {
		this.bAccessPtMod = bAccessPtMod;
	}

	public boolean isAutoOpen() {
		return bAutoOpen;
	}

	public void setAutoOpen(boolean bAutoOpen) {
		this.bAutoOpen = bAutoOpen;
	}
}
