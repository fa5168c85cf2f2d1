/*
 * Stand-in for the QX (Qianxun) RTCM correction SDK, which no registry serves: receives its corrections and status codes (WzRtcmCode values).
 */
package com.qx.wz.sdk.rtcm;

public interface WzRtcmListener {
    void onRtcmDatachanged(RtcmSnippet snippet);

    void onStatusChanaged(int code, String message);
}
