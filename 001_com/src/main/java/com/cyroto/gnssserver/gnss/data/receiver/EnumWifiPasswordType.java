/*
 * Wi-Fi encryption types with integer codes, where WPA is 0 and WPA2 is 1.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

// wifi密码类型
public enum EnumWifiPasswordType {
    WIFI_PASSWORD_TYPE_WPA	(0),//WPA
    WIFI_PASSWORD_TYPE_WPA2	(1);//WPA2
    int val;

    EnumWifiPasswordType(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    /**
     * Any code other than 0 or 1 resolves to WPA.
     */
    public static EnumWifiPasswordType valueOf(int value) {
        for (EnumWifiPasswordType v : values())
            if (v.getValue() == value)
                return v;
        return WIFI_PASSWORD_TYPE_WPA;
    }
}
