package com.cyroto.gnssserver.data;

import java.io.Serializable;

/**
 * A server address: IP or domain, and port. Serializable, so that it travels as an intent extra.
 */
public class AddressInfo implements Serializable {
    private String ip = "";
    private int port;

    public AddressInfo() {
    }

    public AddressInfo(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
