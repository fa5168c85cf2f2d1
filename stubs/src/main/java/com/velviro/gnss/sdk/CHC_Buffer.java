/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: a byte buffer
 * that the SDK fills.
 */
package com.velviro.gnss.sdk;

public class CHC_Buffer {
    private byte[] data = new byte[0];

    public CHC_Buffer() {
    }

    public CHC_Buffer(int size) {
    }

    public byte[] getData() {
        return data;
    }

    void setData(byte[] data) {
        this.data = data;
    }

    public void delete() {
    }
}
