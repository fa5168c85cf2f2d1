/*
 * Builds the controller from a Context: getInstance_ creates a new instance on each call, assigns
 * ProjectManager and CoordinatesManager, then runs init to load the pairs and parameters. rebind
 * repeats this wiring for another context, reloading both.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager_;
import com.cyroto.mapcloud3.project.ProjectManager_;

public final class CoordinatePointsCalibrationController_
    extends CoordinatePointsCalibrationController
{

    private Context context_;

    private CoordinatePointsCalibrationController_(Context context) {
        context_ = context;
        init_();
    }

    public static CoordinatePointsCalibrationController_ getInstance_(Context context) {
        return new CoordinatePointsCalibrationController_(context);
    }

    private void init_() {
        projectManager = ProjectManager_.getInstance_(context_);
        coordinatesManager = CoordinatesManager_.getInstance_(context_);
        init();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
