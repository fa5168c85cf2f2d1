/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: network status and error.
 */
package com.velviro.gnss.sdk;

public class CHC_NetworkStatus {
    private int status;
    private int error;

    public CHC_NetworkStatus() {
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
