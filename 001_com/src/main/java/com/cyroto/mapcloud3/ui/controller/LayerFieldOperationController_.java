/*
 * Creates a LayerFieldOperationController tied to a context and sets its propertyDictionaryManager
 * and projectManager fields from their getInstance_ factories. Each getInstance_ call returns a
 * new object, and rebind swaps the context and assigns both fields again.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.config.PropertyDictionaryManager_;
import com.cyroto.mapcloud3.project.ProjectManager_;

public final class LayerFieldOperationController_
        extends LayerFieldOperationController {

    private Context context_;

    private LayerFieldOperationController_(Context context) {
        context_ = context;
        init_();
    }

    public static LayerFieldOperationController_ getInstance_(Context context) {
        return new LayerFieldOperationController_(context);
    }

    private void init_() {
        propertyDictionaryManager = PropertyDictionaryManager_.getInstance_(context_);
        projectManager = ProjectManager_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
