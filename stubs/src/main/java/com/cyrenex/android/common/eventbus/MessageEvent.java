/*
 * Stand-in for the QX (Qianxun) RTCM correction SDK, which no registry serves: a log message posted on its event bus (type 1 is a debug line).
 */
package com.cyrenex.android.common.eventbus;

public class MessageEvent {
    private final int type;
    private final String message;
    private final long time = System.currentTimeMillis();

    public MessageEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public long getTime() {
        return time;
    }
}
