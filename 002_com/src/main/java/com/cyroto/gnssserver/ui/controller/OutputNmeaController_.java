/*
 * Final subclass whose getInstance_ makes a new object on every call. rebind stores the new
 * Context and runs init_, which is empty here.
 */
package com.cyroto.gnssserver.ui.controller;

import android.content.Context;

public final class OutputNmeaController_
        extends OutputNmeaController {

    private Context context_;

    private OutputNmeaController_(Context context) {
        context_ = context;
        init_();
    }

    public static OutputNmeaController_ getInstance_(Context context) {
        return new OutputNmeaController_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
