/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: modem signal strength.
 */
package com.velviro.gnss.sdk;

public class CHC_ModemSignal {
    private int signal;

    public CHC_ModemSignal() {
    }

    public int getSignal() {
        return signal;
    }

    public void setSignal(int value) {
        signal = value;
    }

    public void delete() {
    }
}
