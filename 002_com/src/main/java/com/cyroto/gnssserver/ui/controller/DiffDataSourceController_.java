/*
 * A final subclass that stores the Context passed to its private constructor; each getInstance_
 * call creates a fresh instance, and rebind resets the Context and runs init_ again.
 */
package com.cyroto.gnssserver.ui.controller;

import android.content.Context;

public final class DiffDataSourceController_
        extends DiffDataSourceController {
    private Context context_;

    private DiffDataSourceController_(Context context) {
        context_ = context;
        init_();
    }

    public static DiffDataSourceController_ getInstance_(Context context) {
        return new DiffDataSourceController_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
