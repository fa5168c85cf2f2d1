/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: modem dial status and error.
 */
package com.velviro.gnss.sdk;

public class CHC_ModemDialStatus {
    private int status;
    private int error;

    public CHC_ModemDialStatus() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int value) {
        status = value;
    }

    public int getError() {
        return error;
    }

    public void setError(int value) {
        error = value;
    }

    public void delete() {
    }
}
