/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: rover parameters.
 */
package com.velviro.gnss.sdk;

public class CHC_RoverParams {
    private int elevMask;
    private long pdopMask;

    public CHC_RoverParams() {
    }

    public int getElevMask() {
        return elevMask;
    }

    public void setElevMask(int value) {
        elevMask = value;
    }

    public long getPdopMask() {
        return pdopMask;
    }

    public void setPdopMask(long value) {
        pdopMask = value;
    }

    public void delete() {
    }
}
