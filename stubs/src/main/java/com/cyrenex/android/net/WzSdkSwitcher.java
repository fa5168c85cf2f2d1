/*
 * Stand-in for the QX (Qianxun) RTCM correction SDK, which no registry serves: chooses its service configuration (1: develop). The stand-in serves the same corrections
 * whatever is chosen.
 */
package com.cyrenex.android.net;

public class WzSdkSwitcher {
    private static final WzSdkSwitcher INSTANCE = new WzSdkSwitcher();
    private int developConfigType;

    public static WzSdkSwitcher getInstance() {
        return INSTANCE;
    }

    public void setDevelopConfigType(int type) {
        developConfigType = type;
    }

    public int getDevelopConfigType() {
        return developConfigType;
    }
}
