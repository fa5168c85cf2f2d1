/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: a radio channel.
 */
package com.velviro.gnss.sdk;

public class CHC_RadioChannel {
    private float frequency;
    private int property;

    public CHC_RadioChannel() {
    }

    /** A struct the SDK handed out by pointer (see CHC_ReceiverJNI): a copy of it. */
    protected CHC_RadioChannel(long cPtr, boolean cMemoryOwn) {
        CHC_RadioChannel src = (CHC_RadioChannel) CHC_ReceiverJNI.get(cPtr);
        frequency = src.frequency;
        property = src.property;
    }

    protected static long getCPtr(CHC_RadioChannel obj) {
        return CHC_ReceiverJNI.put(obj);
    }

    public float getFrequency() {
        return frequency;
    }

    public void setFrequency(float value) {
        frequency = value;
    }

    public int getProperty() {
        return property;
    }

    public void setProperty(int value) {
        property = value;
    }

    public void delete() {
    }
}
