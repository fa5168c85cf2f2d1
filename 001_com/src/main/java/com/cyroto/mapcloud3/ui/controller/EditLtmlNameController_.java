/*
 * Each getInstance_ call builds a new controller. init_ sets nothing, so callers must set project
 * and the style name themselves.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

public final class EditLtmlNameController_
    extends EditLtmlNameController
{

    private Context context_;

    private EditLtmlNameController_(Context context) {
        context_ = context;
        init_();
    }

    public static EditLtmlNameController_ getInstance_(Context context) {
        return new EditLtmlNameController_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
