/*
 * Concrete subclass made through getInstance_(context). The constructor and rebind(context) each
 * store the context and then run init().
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

public final class VideoShowController_
    extends VideoShowController
{
    private Context context_;

    private VideoShowController_(Context context) {
        context_ = context;
        init_();
    }

    public static VideoShowController_ getInstance_(Context context) {
        return new VideoShowController_(context);
    }

    private void init_() {
        init();
    }

    /**
     * Rebinding runs init() again, so the grid sizes are recalculated and the video list is
     * reloaded.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
