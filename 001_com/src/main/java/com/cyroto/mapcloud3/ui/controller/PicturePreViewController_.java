/*
 * Creates a new PicturePreViewController per getInstance_ call and runs init to create its lists;
 * rebind runs init again, replacing all three lists with empty ones.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

public final class PicturePreViewController_
    extends PicturePreViewController
{

    private Context context_;

    private PicturePreViewController_(Context context) {
        context_ = context;
        init_();
    }

    public static PicturePreViewController_ getInstance_(Context context) {
        return new PicturePreViewController_(context);
    }

    private void init_() {
        init();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
