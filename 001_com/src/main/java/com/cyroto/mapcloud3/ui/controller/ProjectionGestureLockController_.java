/*
 * Creates a ProjectionGestureLockController tied to a Context; it has no injected fields, so init_
 * does nothing and rebind only swaps the context.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

public final class ProjectionGestureLockController_ extends ProjectionGestureLockController {
    private Context context_;

    private ProjectionGestureLockController_(Context context) {
        context_ = context;
        init_();
    }

    public static ProjectionGestureLockController_ getInstance_(Context context) {
        return new ProjectionGestureLockController_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
