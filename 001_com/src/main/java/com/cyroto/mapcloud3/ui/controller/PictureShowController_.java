/*
 * Creates a new PictureShowController per getInstance_ call and runs init, which sizes the grid
 * and loads pictures; rebind swaps the Context and recomputes both.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

public final class PictureShowController_
    extends PictureShowController
{

    private Context context_;

    private PictureShowController_(Context context) {
        context_ = context;
        init_();
    }

    public static PictureShowController_ getInstance_(Context context) {
        return new PictureShowController_(context);
    }

    private void init_() {
        init();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
