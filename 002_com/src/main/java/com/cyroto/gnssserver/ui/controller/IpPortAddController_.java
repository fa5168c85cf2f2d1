/*
 * Final subclass created through getInstance_, which builds a new object per call. rebind swaps
 * the stored Context and reruns init_, which is empty here.
 */
package com.cyroto.gnssserver.ui.controller;

import android.content.Context;

public final class IpPortAddController_
    extends IpPortAddController
{

    private Context context_;

    private IpPortAddController_(Context context) {
        context_ = context;
        init_();
    }

    public static IpPortAddController_ getInstance_(Context context) {
        return new IpPortAddController_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
