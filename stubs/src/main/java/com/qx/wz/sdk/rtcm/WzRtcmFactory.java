/*
 * Stand-in for the QX (Qianxun) RTCM correction SDK, which no registry serves: makes its correction manager for an account. An account without key or secret is refused.
 */
package com.qx.wz.sdk.rtcm;

import android.content.Context;

import com.qx.wz.exception.WzException;

public class WzRtcmFactory {
    public static WzRtcmManager getWzRtcmManager(Context context, String appKey, String appSecret, String deviceId,
                                                 String deviceType, Object options) throws WzException {
        if (appKey == null || appKey.isEmpty() || appSecret == null || appSecret.isEmpty()) {
            throw new WzException("illegal app key or secret");
        }
        return new WzRtcmManager(appKey, deviceId);
    }
}
