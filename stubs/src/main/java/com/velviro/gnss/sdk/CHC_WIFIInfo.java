/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: receiver Wi-Fi settings.
 */
package com.velviro.gnss.sdk;

/**
 * Holds SSID, password and password type, null until set; delete() does nothing.
 */
public class CHC_WIFIInfo {
    private String ssid;
    private String password;
    private CHC_WIFI_PASSWORD_TYPE passwordType;

    public CHC_WIFIInfo() {
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String value) {
        ssid = value;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        password = value;
    }

    public CHC_WIFI_PASSWORD_TYPE getPasswordType() {
        return passwordType;
    }

    public void setPasswordType(CHC_WIFI_PASSWORD_TYPE value) {
        passwordType = value;
    }

    public void delete() {
    }
}
