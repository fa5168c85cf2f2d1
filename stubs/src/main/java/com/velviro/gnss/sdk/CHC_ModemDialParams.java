/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: modem dial parameters.
 */
package com.velviro.gnss.sdk;

public class CHC_ModemDialParams {
    private String apn;
    private String dialNum;
    private String dialName;
    private String dialPswd;

    public CHC_ModemDialParams() {
    }

    public String getApn() {
        return apn;
    }

    public void setApn(String value) {
        apn = value;
    }

    public String getDialNum() {
        return dialNum;
    }

    public void setDialNum(String value) {
        dialNum = value;
    }

    public String getDialName() {
        return dialName;
    }

    public void setDialName(String value) {
        dialName = value;
    }

    public String getDialPswd() {
        return dialPswd;
    }

    public void setDialPswd(String value) {
        dialPswd = value;
    }

    public void delete() {
    }
}
