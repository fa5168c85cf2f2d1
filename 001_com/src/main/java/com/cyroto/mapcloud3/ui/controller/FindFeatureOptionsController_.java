/*
 * Generated subclass that builds a FindFeatureOptionsController, fills its ProjectManager,
 * MapViewManager and PropertyDictionaryManager fields from their own getInstance_ factories, then
 * runs init. getInstance_ returns a new controller on every call.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.config.PropertyDictionaryManager_;
import com.cyroto.mapcloud3.project.ProjectManager_;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager_;

public final class FindFeatureOptionsController_
        extends FindFeatureOptionsController {

    private Context context_;

    private FindFeatureOptionsController_(Context context) {
        context_ = context;
        init_();
    }

    public static FindFeatureOptionsController_ getInstance_(Context context) {
        return new FindFeatureOptionsController_(context);
    }

    private void init_() {
        projectManager = ProjectManager_.getInstance_(context_);
        mapViewManager = MapViewManager_.getInstance_(context_);
        propertyDictionaryManager = PropertyDictionaryManager_.getInstance_(context_);
        init();
    }

    /**
     * Replaces the stored context and repeats the injection with it.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
