/*
 * Creates a LayerManagerController tied to a context, sets its property dictionary and project
 * managers, then calls init so the map view and both lists exist before use. Each getInstance_
 * call returns a new object; rebind repeats all of this, which also replaces both lists with empty
 * ones.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.config.PropertyDictionaryManager_;
import com.cyroto.mapcloud3.project.ProjectManager_;

public final class LayerManagerController_
        extends LayerManagerController {

    private Context context_;

    private LayerManagerController_(Context context) {
        context_ = context;
        init_();
    }

    public static LayerManagerController_ getInstance_(Context context) {
        return new LayerManagerController_(context);
    }

    private void init_() {
        propertyDictionaryManager = PropertyDictionaryManager_.getInstance_(context_);
        manager = ProjectManager_.getInstance_(context_);
        init();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
