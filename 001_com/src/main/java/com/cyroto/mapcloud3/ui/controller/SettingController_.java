/*
 * Generated AndroidAnnotations subclass that supplies SettingController's injected beans.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.project.ProjectManager_;
import com.cyroto.mapcloud3.register.RegisterManager_;

public final class SettingController_
    extends SettingController
{

    private Context context_;

    private SettingController_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Not a singleton: every call yields a separate controller with its own date formatters.
     */
    public static SettingController_ getInstance_(Context context) {
        return new SettingController_(context);
    }

    /**
     * Runs on construction and on rebind, so the project and register beans are fetched for the
     * latest Context.
     */
    private void init_() {
        projectManager = ProjectManager_.getInstance_(context_);
        manager = RegisterManager_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
