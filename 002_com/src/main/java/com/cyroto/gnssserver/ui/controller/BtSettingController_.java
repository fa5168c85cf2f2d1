/*
 * getInstance_ makes a new controller holding the given Context on each call. rebind replaces that
 * Context and reruns the empty init_.
 */
package com.cyroto.gnssserver.ui.controller;

import android.content.Context;

public final class BtSettingController_ extends BtSettingController {
    private Context context_;

    private BtSettingController_(Context context) {
        context_ = context;
        init_();
    }

    public static BtSettingController_ getInstance_(Context context) {
        return new BtSettingController_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
