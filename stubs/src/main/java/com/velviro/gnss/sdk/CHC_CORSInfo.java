/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: NTRIP login of the receiver.
 */
package com.velviro.gnss.sdk;

public class CHC_CORSInfo {
    private String userName;
    private String password;
    private String source;

    public CHC_CORSInfo() {
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String value) {
        userName = value;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        password = value;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String value) {
        source = value;
    }

    public void delete() {
    }
}
