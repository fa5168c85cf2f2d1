/*
 * Builds this controller for a Context, with a new instance on each getInstance_ call. It sets
 * coordinatesManager from CoordinatesManager_.getInstance_ and calls no init afterwards. rebind
 * replaces the Context and fetches the manager again.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager_;

public final class NavigationAddNewPointController_ extends NavigationAddNewPointController {
    private Context context_;

    private NavigationAddNewPointController_(Context context) {
        context_ = context;
        init_();
    }

    public static NavigationAddNewPointController_ getInstance_(Context context) {
        return new NavigationAddNewPointController_(context);
    }

    private void init_() {
        coordinatesManager = CoordinatesManager_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
