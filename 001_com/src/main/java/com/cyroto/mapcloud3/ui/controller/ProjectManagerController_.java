/*
 * Builds a ProjectManagerController tied to a Context and fills its five injected fields (map
 * view, project manager, history config, collection task and coordinates manager) from each one's
 * getInstance_ factory. getInstance_ returns a new controller on every call. rebind replaces the
 * context and runs the wiring again, which overwrites every field.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.config.HistoryProjectConfig_;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager_;
import com.cyroto.mapcloud3.project.ProjectManager_;
import com.cyroto.mapcloud3.task.CollectionTask_;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager_;

public final class ProjectManagerController_ extends ProjectManagerController {
    private Context context_;

    private ProjectManagerController_(Context context) {
        context_ = context;
        init_();
    }

    public static ProjectManagerController_ getInstance_(Context context) {
        return new ProjectManagerController_(context);
    }

    private void init_() {
        mapViewManager = MapViewManager_.getInstance_(context_);
        projectManager = ProjectManager_.getInstance_(context_);
        config = HistoryProjectConfig_.getInstance_(context_);
        collectionTask = CollectionTask_.getInstance_(context_);
        coordinatesManager = CoordinatesManager_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
