/*
 * An AndroidAnnotations factory subclass. Each getInstance_ call builds a new
 * NavigationController, injects its three managers for the given context, and then calls init so
 * the map-type list exists before use. rebind swaps the context and repeats both steps.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager_;
import com.cyroto.mapcloud3.project.ProjectManager_;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager_;

public final class NavigationController_
        extends NavigationController
{

    private Context context_;

    private NavigationController_(Context context) {
        context_ = context;
        init_();
    }

    public static NavigationController_ getInstance_(Context context) {
        return new NavigationController_(context);
    }

    private void init_() {
        projectManager = ProjectManager_.getInstance_(context_);
        coordinatesManager = CoordinatesManager_.getInstance_(context_);
        mapViewManager = MapViewManager_.getInstance_(context_);
        init();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
