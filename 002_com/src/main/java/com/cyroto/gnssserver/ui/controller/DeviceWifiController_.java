/*
 * Like the other controller subclasses, this one keeps a Context from its private constructor;
 * getInstance_ always returns a new object, and rebind swaps the Context and reruns init_.
 */
package com.cyroto.gnssserver.ui.controller;

import android.content.Context;

public final class DeviceWifiController_
        extends DeviceWifiController {
    private Context context_;

    private DeviceWifiController_(Context context) {
        context_ = context;
        init_();
    }

    public static DeviceWifiController_ getInstance_(Context context) {
        return new DeviceWifiController_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
