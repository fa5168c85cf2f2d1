/*
 * Each getInstance_ call builds a new controller. init_ fills coordinatesManager from
 * CoordinatesManager_.getInstance_ with the given context, and rebind swaps the context and
 * fetches the manager again.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager_;

public final class CoordinateTransIn7ParametersController_
    extends CoordinateTransIn7ParametersController
{

    private Context context_;

    private CoordinateTransIn7ParametersController_(Context context) {
        context_ = context;
        init_();
    }

    public static CoordinateTransIn7ParametersController_ getInstance_(Context context) {
        return new CoordinateTransIn7ParametersController_(context);
    }

    private void init_() {
        coordinatesManager = CoordinatesManager_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
