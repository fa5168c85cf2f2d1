/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: receiver network settings.
 */
package com.velviro.gnss.sdk;

public class CHC_GPRSInfo {
    private int protocol;
    private String domain;
    private int port;
    private boolean useDomain;
    private String baseId;

    public CHC_GPRSInfo() {
    }

    public int getProtocol() {
        return protocol;
    }

    public void setProtocol(int value) {
        protocol = value;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String value) {
        domain = value;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int value) {
        port = value;
    }

    public boolean getUseDomain() {
        return useDomain;
    }

    public void setUseDomain(boolean value) {
        useDomain = value;
    }

    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String value) {
        baseId = value;
    }

    public void delete() {
    }
}
