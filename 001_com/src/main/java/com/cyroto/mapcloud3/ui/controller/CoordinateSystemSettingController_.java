/*
 * Subclass that supplies the coordinatesManager and projectManager fields from a Context.
 * getInstance_ builds a new instance on every call, and rebind swaps the context and resolves both
 * fields again.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager_;
import com.cyroto.mapcloud3.project.ProjectManager_;

public final class CoordinateSystemSettingController_
    extends CoordinateSystemSettingController
{

    private Context context_;

    private CoordinateSystemSettingController_(Context context) {
        context_ = context;
        init_();
    }

    public static CoordinateSystemSettingController_ getInstance_(Context context) {
        return new CoordinateSystemSettingController_(context);
    }

    /**
     * Both fields are assigned before init() so that the hook can use them.
     */
    private void init_() {
        coordinatesManager = CoordinatesManager_.getInstance_(context_);
        projectManager = ProjectManager_.getInstance_(context_);
        init();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
