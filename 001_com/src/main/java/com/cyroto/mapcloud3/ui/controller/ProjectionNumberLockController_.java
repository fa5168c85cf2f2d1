/*
 * Creates a ProjectionNumberLockController tied to a Context; it has no injected fields, so init_
 * does nothing and rebind only swaps the context.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

public final class ProjectionNumberLockController_ extends ProjectionNumberLockController {
    private Context context_;

    private ProjectionNumberLockController_(Context context) {
        context_ = context;
        init_();
    }

    public static ProjectionNumberLockController_ getInstance_(Context context) {
        return new ProjectionNumberLockController_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
