package com.cyroto.gnssserver.data;

/**
 * One command for the receiver: its bytes and the pause (ms) to keep after sending it; 0 leaves
 * the default gap.
 */
public class CMD {
    public byte[] cmd;
    public int sleepTime;

    public CMD(byte[] cmd) {
        this.cmd = cmd;
    }
}
