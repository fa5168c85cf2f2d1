/*
 * Each getInstance_ call builds a new controller. init_ sets nothing, so the caller must set
 * project and the coordinate name before exporting.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

public final class EditCoordinateNameController_
    extends EditCoordinateNameController
{

    private Context context_;

    private EditCoordinateNameController_(Context context) {
        context_ = context;
        init_();
    }

    public static EditCoordinateNameController_ getInstance_(Context context) {
        return new EditCoordinateNameController_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
