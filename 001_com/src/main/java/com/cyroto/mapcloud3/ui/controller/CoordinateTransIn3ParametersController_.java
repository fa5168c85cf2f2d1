/*
 * Subclass that supplies the coordinatesManager field from a Context. getInstance_ builds a new
 * instance on every call, and rebind replaces the context and resolves the field again.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager_;

public final class CoordinateTransIn3ParametersController_
    extends CoordinateTransIn3ParametersController
{

    private Context context_;

    private CoordinateTransIn3ParametersController_(Context context) {
        context_ = context;
        init_();
    }

    public static CoordinateTransIn3ParametersController_ getInstance_(Context context) {
        return new CoordinateTransIn3ParametersController_(context);
    }

    private void init_() {
        coordinatesManager = CoordinatesManager_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
