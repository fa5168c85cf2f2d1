/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: one command
 * for the receiver and the pause (ms) to keep after it.
 */
package com.velviro.gnss.sdk;

public class CHC_CMD {
    private final byte[] cmd;
    private int sleep;

    public CHC_CMD(byte[] cmd) {
        this.cmd = cmd;
    }

    public byte[] getCmd() {
        return cmd;
    }

    public int getSleep() {
        return sleep;
    }

    public void setSleep(int sleep) {
        this.sleep = sleep;
    }
}
