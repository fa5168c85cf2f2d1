package com.cyroto.gnssserver.utils;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.cyroto.gnssserver.app.App;

/**
 * The phone's Wi-Fi: on/off, the connected network and the gateway, where a receiver's hotspot
 * serves its data port.
 */
public class UtilWifi {
    private final WifiManager mWifiManager;

    public UtilWifi(Context context) {
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public boolean isWifiOpen() {
        return mWifiManager.isWifiEnabled();
    }

    public void WifiOpen() {
        if (!mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
        }
    }

    /**
     * The SSID without its quotes, or "" when none is connected.
     */
    public String getConnectedSSID() {
        WifiInfo info = mWifiManager.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || ssid.equals("<unknown ssid>")) {
            return "";
        }
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * The gateway of the connected Wi-Fi as a dotted address ("0.0.0.0" when there is none).
     */
    public static String getGateIp() {
        WifiManager wm = (WifiManager) App.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wm == null ? null : wm.getDhcpInfo();
        int ip = dhcp == null ? 0 : dhcp.gateway;
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
    }
}
