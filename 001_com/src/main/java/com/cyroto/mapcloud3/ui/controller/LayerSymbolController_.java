/*
 * Builds this controller for a Context, with a new instance on each getInstance_ call. It sets the
 * property dictionary manager and map view manager, then calls init last so init can use both.
 * rebind replaces the Context and repeats the whole sequence, including init.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.config.PropertyDictionaryManager_;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager_;

public final class LayerSymbolController_ extends LayerSymbolController {
    private Context context_;

    private LayerSymbolController_(Context context) {
        context_ = context;
        init_();
    }

    public static LayerSymbolController_ getInstance_(Context context) {
        return new LayerSymbolController_(context);
    }

    private void init_() {
        mPropertyDictionaryManager = PropertyDictionaryManager_.getInstance_(context_);
        manager = MapViewManager_.getInstance_(context_);
        init();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
