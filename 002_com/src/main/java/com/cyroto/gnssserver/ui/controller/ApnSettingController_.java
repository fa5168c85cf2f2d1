/*
 * getInstance_ creates a fresh controller bound to the given Context on each call. rebind replaces
 * that Context and reruns init_, which is empty here.
 */
package com.cyroto.gnssserver.ui.controller;

import android.content.Context;

public final class ApnSettingController_ extends ApnSettingController {
    private Context context_;

    private ApnSettingController_(Context context) {
        context_ = context;
        init_();
    }

    public static ApnSettingController_ getInstance_(Context context) {
        return new ApnSettingController_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
