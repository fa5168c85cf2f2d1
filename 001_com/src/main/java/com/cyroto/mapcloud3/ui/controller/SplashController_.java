/*
 * Generated factory subclass for SplashController; with no beans to inject, the constructor only
 * records the Context and init_ does nothing.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

public final class SplashController_
    extends SplashController
{

    private Context context_;

    private SplashController_(Context context) {
        context_ = context;
        init_();
    }

    public static SplashController_ getInstance_(Context context) {
        return new SplashController_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
