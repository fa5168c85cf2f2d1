/*
 * Subclass that sets the CoordinatesManager for the stored context and then calls init(), so the
 * manager is in place before the after-inject hook runs. rebind repeats both steps with the new
 * context, and getInstance_ always builds a new object.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager_;

public final class SelectCoordinateSystemController_ extends SelectCoordinateSystemController {

    private Context context_;

    private SelectCoordinateSystemController_(Context context) {
        context_ = context;
        init_();
    }

    public static SelectCoordinateSystemController_ getInstance_(Context context) {
        return new SelectCoordinateSystemController_(context);
    }

    private void init_() {
        coordinatesManager = CoordinatesManager_.getInstance_(context_);
        init();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
