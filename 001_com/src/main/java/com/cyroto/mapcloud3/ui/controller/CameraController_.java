/*
 * Creates a CameraController for a context, fills both config fields from their getInstance_
 * singletons and then runs init; rebind repeats this for a new context.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.config.PhotoSettingConfig_;
import com.cyroto.mapcloud3.config.SystemSettingConfig_;

public final class CameraController_
    extends CameraController
{

    private Context context_;

    private CameraController_(Context context) {
        context_ = context;
        init_();
    }

    public static CameraController_ getInstance_(Context context) {
        return new CameraController_(context);
    }

    private void init_() {
        config = SystemSettingConfig_.getInstance_(context_);
        photoConfig = PhotoSettingConfig_.getInstance_(context_);
        init();
    }

    /**
     * init registers on the bus again each time this is called.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
