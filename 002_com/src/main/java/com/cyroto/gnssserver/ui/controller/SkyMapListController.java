/*
 * Registers and unregisters the given Context as a subscriber on App.BUS; each register call
 * should be matched by an unregister.
 */
package com.cyroto.gnssserver.ui.controller;

import android.content.Context;

import com.cyroto.gnssserver.app.App;

import org.androidannotations.annotations.EBean;

@EBean
public class SkyMapListController extends BaseController {

    public void onEventRegister(Context context) {
        App.BUS.register(context);
    }

    public void onEventUnRegister(Context context) {
        App.BUS.unregister(context);
    }

}
