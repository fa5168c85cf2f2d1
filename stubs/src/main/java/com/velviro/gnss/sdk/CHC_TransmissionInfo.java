/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: one RTCM3 message: number and bytes.
 */
package com.velviro.gnss.sdk;

public class CHC_TransmissionInfo {
    private int cmdId;
    private byte[] data;

    public CHC_TransmissionInfo() {
    }

    /** A struct the SDK handed out by pointer (see CHC_ReceiverJNI): a copy of it. */
    protected CHC_TransmissionInfo(long cPtr, boolean cMemoryOwn) {
        CHC_TransmissionInfo src = (CHC_TransmissionInfo) CHC_ReceiverJNI.get(cPtr);
        cmdId = src.cmdId;
        data = src.data;
    }

    protected static long getCPtr(CHC_TransmissionInfo obj) {
        return CHC_ReceiverJNI.put(obj);
    }

    public int getCmdId() {
        return cmdId;
    }

    public void setCmdId(int value) {
        cmdId = value;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        data = value;
    }

    public void delete() {
    }
}
