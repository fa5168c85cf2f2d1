/*
 * Subclass with no beans to wire: init_ just runs init(), which starts at the storage root when
 * that is mounted. getInstance_ always returns a new controller, and rebind stores the new context
 * and starts again from the root.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

public final class SelectProjectDirectoryController_ extends SelectProjectDirectoryController {

    private Context context_;

    private SelectProjectDirectoryController_(Context context) {
        context_ = context;
        init_();
    }

    public static SelectProjectDirectoryController_ getInstance_(Context context) {
        return new SelectProjectDirectoryController_(context);
    }

    private void init_() {
        init();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
