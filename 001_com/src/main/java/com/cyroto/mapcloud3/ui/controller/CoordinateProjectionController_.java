/*
 * Subclass that fills the coordinatesManager field from a Context. getInstance_ builds a new
 * instance on every call, and rebind swaps the context and resolves the field again.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager_;

public final class CoordinateProjectionController_
    extends CoordinateProjectionController
{

    private Context context_;

    private CoordinateProjectionController_(Context context) {
        context_ = context;
        init_();
    }

    public static CoordinateProjectionController_ getInstance_(Context context) {
        return new CoordinateProjectionController_(context);
    }

    private void init_() {
        coordinatesManager = CoordinatesManager_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
