/*
 * Builds a PluginActivityController tied to a Context and fills its three manager fields from each
 * manager's own getInstance_ factory. getInstance_ creates a new controller on every call. rebind
 * replaces the stored context and runs the same wiring again, which overwrites all three fields.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.project.ProjectManager_;
import com.cyroto.mapcloud3.pulgin.PluginItemManager_;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager_;

public final class PluginActivityController_ extends PluginActivityController {
    private Context context_;

    private PluginActivityController_(Context context) {
        context_ = context;
        init_();
    }

    public static PluginActivityController_ getInstance_(Context context) {
        return new PluginActivityController_(context);
    }

    private void init_() {
        manager = PluginItemManager_.getInstance_(context_);
        mapViewManager = MapViewManager_.getInstance_(context_);
        projectManager = ProjectManager_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
