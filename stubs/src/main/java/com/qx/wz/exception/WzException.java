/*
 * Stand-in for the QX (Qianxun) RTCM correction SDK, which no registry serves: its error.
 */
package com.qx.wz.exception;

public class WzException extends Exception {
    public WzException(String message) {
        super(message);
    }
}
