/*
 * Subclass that wires the injected field by hand. getInstance_ builds a new controller on each
 * call, and init_ fetches the RegisterManager for the stored context. rebind swaps the context and
 * fetches the manager again.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.register.RegisterManager_;

public final class RegisterSettingController_ extends RegisterSettingController {

    private Context context_;

    private RegisterSettingController_(Context context) {
        context_ = context;
        init_();
    }

    public static RegisterSettingController_ getInstance_(Context context) {
        return new RegisterSettingController_(context);
    }

    private void init_() {
        manager = RegisterManager_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
