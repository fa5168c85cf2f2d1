/*
 * Subclass that fills the manager field with the ProjectTemplateManager for the stored context.
 * getInstance_ creates a new controller on every call. rebind replaces the context and fetches the
 * manager again, with no after-inject hook to run.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.config.ProjectTemplateManager_;

public final class SelectProjectTemplateController_ extends SelectProjectTemplateController {

    private Context context_;

    private SelectProjectTemplateController_(Context context) {
        context_ = context;
        init_();
    }

    public static SelectProjectTemplateController_ getInstance_(Context context) {
        return new SelectProjectTemplateController_(context);
    }

    private void init_() {
        manager = ProjectTemplateManager_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
