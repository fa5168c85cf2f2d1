/*
 * Final subclass whose getInstance_ returns a new object every call. rebind replaces the stored
 * Context and reruns init_, which does nothing here.
 */
package com.cyroto.gnssserver.ui.controller;

import android.content.Context;

public final class IpPortController_
    extends IpPortController
{

    private Context context_;

    private IpPortController_(Context context) {
        context_ = context;
        init_();
    }

    public static IpPortController_ getInstance_(Context context) {
        return new IpPortController_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
