/*
 * getInstance_ creates a new controller on each call. Unlike the other controllers, its init_
 * calls init, so deviceManager is filled at construction and again on each rebind.
 */
package com.cyroto.gnssserver.ui.controller;

import android.content.Context;

public final class ConnectController_ extends ConnectController {
    private Context context_;

    private ConnectController_(Context context) {
        context_ = context;
        init_();
    }

    public static ConnectController_ getInstance_(Context context) {
        return new ConnectController_(context);
    }

    private void init_() {
        init();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
