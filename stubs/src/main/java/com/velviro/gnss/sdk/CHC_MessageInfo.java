/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: the message bits that the last CHCParseData found.
 */
package com.velviro.gnss.sdk;

public class CHC_MessageInfo {
    private long ulmsg;
    private CHC_MESSAGE_TYPE msgType = CHC_MESSAGE_TYPE.CHC_MESSAGE_TYPE_UNKNOWN;

    public CHC_MessageInfo() {
    }

    public long getUlmsg() {
        return ulmsg;
    }

    public void setUlmsg(long value) {
        ulmsg = value;
    }

    public CHC_MESSAGE_TYPE getMsgType() {
        return msgType;
    }

    public void setMsgType(CHC_MESSAGE_TYPE value) {
        msgType = value;
    }

    public void delete() {
    }
}
