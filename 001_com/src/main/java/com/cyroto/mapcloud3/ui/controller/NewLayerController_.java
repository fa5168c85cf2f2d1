/*
 * An AndroidAnnotations factory for NewLayerController. Each getInstance_ call creates a new
 * instance and injects ProjectManager and PropertyDictionaryManager for the given context. rebind
 * swaps the context and injects again.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.config.PropertyDictionaryManager_;
import com.cyroto.mapcloud3.project.ProjectManager_;

public final class NewLayerController_
        extends NewLayerController
{

    private Context context_;

    private NewLayerController_(Context context) {
        context_ = context;
        init_();
    }

    public static NewLayerController_ getInstance_(Context context) {
        return new NewLayerController_(context);
    }

    private void init_() {
        manager = ProjectManager_.getInstance_(context_);
        propertyDictionaryManager = PropertyDictionaryManager_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
