/*
 * Stand-in for the QX (Qianxun) RTCM correction SDK, which no registry serves: a piece of the correction stream.
 */
package com.qx.wz.sdk.rtcm;

public class RtcmSnippet {
    private final byte[] buffer;

    public RtcmSnippet(byte[] buffer) {
        this.buffer = buffer;
    }

    public byte[] getBuffer() {
        return buffer;
    }
}
