/*
 * getInstance_ builds a new controller bound to the given Context on every call. rebind swaps that
 * Context and reruns init_, which does nothing here.
 */
package com.cyroto.gnssserver.ui.controller;

import android.content.Context;

public final class AcceptManualController_ extends AcceptManualController {
    private Context context_;

    private AcceptManualController_(Context context) {
        context_ = context;
        init_();
    }

    public static AcceptManualController_ getInstance_(Context context) {
        return new AcceptManualController_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
