/*
 * Generated AndroidAnnotations subclass that wires SystemSettingController's config bean from the
 * Context. Each getInstance_ creates a fresh controller, so lock state cached by one instance is
 * not seen by another.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.config.SystemSettingConfig_;

public final class SystemSettingController_
    extends SystemSettingController
{

    private Context context_;

    private SystemSettingController_(Context context) {
        context_ = context;
        init_();
    }

    public static SystemSettingController_ getInstance_(Context context) {
        return new SystemSettingController_(context);
    }

    private void init_() {
        config = SystemSettingConfig_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
