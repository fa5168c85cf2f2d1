/*
 * Generated factory subclass: getInstance_ makes a new FindFeatureResultsController on each call,
 * sets its ProjectManager and MapViewManager from their getInstance_ factories, then runs init.
 * rebind replaces the stored context and injects again.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.project.ProjectManager_;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager_;

public final class FindFeatureResultsController_
        extends FindFeatureResultsController {

    private Context context_;

    private FindFeatureResultsController_(Context context) {
        context_ = context;
        init_();
    }

    public static FindFeatureResultsController_ getInstance_(Context context) {
        return new FindFeatureResultsController_(context);
    }

    private void init_() {
        projectManager = ProjectManager_.getInstance_(context_);
        mapViewManager = MapViewManager_.getInstance_(context_);
        init();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
