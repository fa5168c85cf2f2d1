/*
 * Creates a move controller bound to a Context, with a new object on every getInstance_ call.
 * init_ fills coordinatesManager from CoordinatesManager_. rebind changes the context and runs
 * that wiring again.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager_;

public final class FeatureGeometryOperationMoveController_
        extends FeatureGeometryOperationMoveController {

    private Context context_;

    private FeatureGeometryOperationMoveController_(Context context) {
        context_ = context;
        init_();
    }

    public static FeatureGeometryOperationMoveController_ getInstance_(Context context) {
        return new FeatureGeometryOperationMoveController_(context);
    }

    private void init_() {
        coordinatesManager = CoordinatesManager_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
