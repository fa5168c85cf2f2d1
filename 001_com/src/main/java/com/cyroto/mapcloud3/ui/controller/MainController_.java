/*
 * Builds a MainController for a Context, with a new instance on each getInstance_ call. init_
 * fetches the track setting config and the project, map view, navigation, track recorder and
 * register managers from their own getInstance_ factories. It then calls init, which therefore
 * sees all six fields set. rebind replaces the Context and repeats the wiring and init.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.config.TrackManagerSettingConfig_;
import com.cyroto.mapcloud3.navigation.NavigationManager_;
import com.cyroto.mapcloud3.project.ProjectManager_;
import com.cyroto.mapcloud3.register.RegisterManager_;
import com.cyroto.mapcloud3.task.TrackRecorder_;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager_;

public final class MainController_ extends MainController {
    private Context context_;

    private MainController_(Context context) {
        context_ = context;
        init_();
    }

    public static MainController_ getInstance_(Context context) {
        return new MainController_(context);
    }

    private void init_() {
        trackManagerSettingConfig = TrackManagerSettingConfig_.getInstance_(context_);
        projectManager = ProjectManager_.getInstance_(context_);
        mapViewManager = MapViewManager_.getInstance_(context_);
        navigationManager = NavigationManager_.getInstance_(context_);
        trackRecorder = TrackRecorder_.getInstance_(context_);
        registerManager = RegisterManager_.getInstance_(context_);
        // Runs after all six assignments, so init can rely on each of them.
        init();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
