/*
 * Final subclass built by getInstance_, which creates a new object on every call. rebind stores
 * the new Context and reruns the empty init_.
 */
package com.cyroto.gnssserver.ui.controller;

import android.content.Context;

public final class SkyMapListController_
    extends SkyMapListController
{

    private Context context_;

    private SkyMapListController_(Context context) {
        context_ = context;
        init_();
    }

    public static SkyMapListController_ getInstance_(Context context) {
        return new SkyMapListController_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
