/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: satellites in view and used.
 */
package com.velviro.gnss.sdk;

public class CHC_SatelliteNumber {
    private long satNum;
    private long satUsedNum;

    public CHC_SatelliteNumber() {
    }

    public long getSatNum() {
        return satNum;
    }

    public void setSatNum(long value) {
        satNum = value;
    }

    public long getSatUsedNum() {
        return satUsedNum;
    }

    public void setSatUsedNum(long value) {
        satUsedNum = value;
    }

    public void delete() {
    }
}
