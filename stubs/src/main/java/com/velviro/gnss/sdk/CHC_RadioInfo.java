/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: receiver radio.
 */
package com.velviro.gnss.sdk;

public class CHC_RadioInfo {
    private long id;
    private CHC_RADIO_PROTOCOL protocol;
    private float frequency;
    private long power;

    public CHC_RadioInfo() {
    }

    public long getId() {
        return id;
    }

    public void setId(long value) {
        id = value;
    }

    public CHC_RADIO_PROTOCOL getProtocol() {
        return protocol;
    }

    public void setProtocol(CHC_RADIO_PROTOCOL value) {
        protocol = value;
    }

    public float getFrequency() {
        return frequency;
    }

    public void setFrequency(float value) {
        frequency = value;
    }

    public long getPower() {
        return power;
    }

    public void setPower(long value) {
        power = value;
    }

    /**
     * Empty here, whereas a SWIG proxy's delete frees its native struct.
     */
    public void delete() {
    }
}
