/*
 * Converts the Wi-Fi password type between an integer code (0 for WPA, 1 for WPA2), an enum
 * constant and a localized encryption label. getEmWifiPasswordType and getString use the same two
 * resource ids, so labels round-trip, and any unmatched code or label falls back to
 * WIFI_PASSWORD_TYPE_WPA.
 */
package com.cyroto.gnssserver.data.receiver;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.utils.UtilUi;

public enum EmWifiPasswordType {
    WIFI_PASSWORD_TYPE_WPA(0),
    WIFI_PASSWORD_TYPE_WPA2(1);

    int val=0;
    EmWifiPasswordType(int v){
        val = v;
    }
    public int getValue(){

        return val;
    }
    /**
     * For example, 1 returns WIFI_PASSWORD_TYPE_WPA2, while 2 or -1 returns
     * WIFI_PASSWORD_TYPE_WPA.
     */
    public static EmWifiPasswordType valueOf(int val){
        for(EmWifiPasswordType e: EmWifiPasswordType.values()){
            if(e.getValue()==val){
                return e;
            }
        }
        return WIFI_PASSWORD_TYPE_WPA;
    }
    /**
     * The argument must be non-null because equalsIgnoreCase is called on it.
     */
    public static EmWifiPasswordType getEmWifiPasswordType(String wifiPasswordType){
        if(wifiPasswordType.equalsIgnoreCase(UtilUi.r.getString(R.string.array_encryption_WPA_PSK))){
            return EmWifiPasswordType.WIFI_PASSWORD_TYPE_WPA;
        }
        else if(wifiPasswordType.equalsIgnoreCase(UtilUi.r.getString(R.string.array_encryption_WPA2_PSK))){
            return EmWifiPasswordType.WIFI_PASSWORD_TYPE_WPA2;
        }
        return EmWifiPasswordType.WIFI_PASSWORD_TYPE_WPA;
    }
    public String getString(){

        int id = R.string.array_encryption_WPA_PSK;
        switch (this){
            case WIFI_PASSWORD_TYPE_WPA:
                break;
            case WIFI_PASSWORD_TYPE_WPA2:
                id = R.string.array_encryption_WPA2_PSK;
                break;
        }
        return UtilUi.r.getString(id);
    }

}
