/*
 * Builds this controller for a Context, with a new instance on each getInstance_ call. It sets
 * mapViewManager and config from their getInstance_ factories, then runs init so the snap row is
 * built from the config. rebind replaces the Context and repeats this, which rebuilds items and
 * drops unsaved edits.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.config.SystemSettingConfig_;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager_;

public final class MapWindowSettingsController_ extends MapWindowSettingsController {
    private Context context_;

    private MapWindowSettingsController_(Context context) {
        context_ = context;
        init_();
    }

    public static MapWindowSettingsController_ getInstance_(Context context) {
        return new MapWindowSettingsController_(context);
    }

    private void init_() {
        mapViewManager = MapViewManager_.getInstance_(context_);
        config = SystemSettingConfig_.getInstance_(context_);
        init();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
