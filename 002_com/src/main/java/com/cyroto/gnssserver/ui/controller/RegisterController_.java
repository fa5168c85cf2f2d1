/*
 * Final subclass whose getInstance_ makes a new object each call. rebind swaps the stored Context
 * and reruns init_, which is empty.
 */
package com.cyroto.gnssserver.ui.controller;

import android.content.Context;

public final class RegisterController_
    extends RegisterController
{

    private Context context_;

    private RegisterController_(Context context) {
        context_ = context;
        init_();
    }

    public static RegisterController_ getInstance_(Context context) {
        return new RegisterController_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
