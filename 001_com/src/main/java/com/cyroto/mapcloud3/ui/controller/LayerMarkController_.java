/*
 * Builds this controller for a Context, with a new instance on each getInstance_ call. init_ sets
 * manager and propertyDictionaryManager from their getInstance_ factories. rebind replaces the
 * Context and fetches both again.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.config.PropertyDictionaryManager_;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager_;

public final class LayerMarkController_ extends LayerMarkController {
    private Context context_;

    private LayerMarkController_(Context context) {
        context_ = context;
        init_();
    }

    public static LayerMarkController_ getInstance_(Context context) {
        return new LayerMarkController_(context);
    }

    private void init_() {
        manager = MapViewManager_.getInstance_(context_);
        propertyDictionaryManager = PropertyDictionaryManager_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
