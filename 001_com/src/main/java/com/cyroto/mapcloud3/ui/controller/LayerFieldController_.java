/*
 * Creates a LayerFieldController tied to a context and sets its property dictionary manager and
 * map view manager from their getInstance_ factories. Each getInstance_ call builds a new
 * controller; rebind replaces the context and repeats the assignment.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.config.PropertyDictionaryManager_;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager_;

public final class LayerFieldController_
        extends LayerFieldController {

    private Context context_;

    private LayerFieldController_(Context context) {
        context_ = context;
        init_();
    }

    public static LayerFieldController_ getInstance_(Context context) {
        return new LayerFieldController_(context);
    }

    private void init_() {
        propertyDictionaryManager = PropertyDictionaryManager_.getInstance_(context_);
        manager = MapViewManager_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
