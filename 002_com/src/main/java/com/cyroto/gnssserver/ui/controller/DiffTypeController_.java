/*
 * Final subclass whose getInstance_ makes a new object on each call. The constructor and rebind
 * both store the Context and run init_, which calls init, so the diff-type list is reloaded each
 * time.
 */
package com.cyroto.gnssserver.ui.controller;

import android.content.Context;

public final class DiffTypeController_
    extends DiffTypeController
{

    private Context context_;

    private DiffTypeController_(Context context) {
        context_ = context;
        init_();
    }

    public static DiffTypeController_ getInstance_(Context context) {
        return new DiffTypeController_(context);
    }

    private void init_() {
        init();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
