/*
 * Creates a layer-chooser controller bound to a Context, with a new object on every getInstance_
 * call. init_ sets both managers first and then calls init, because init reads them. rebind runs
 * init_ again, so init appends matching layer names a second time.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.config.PropertyDictionaryManager_;
import com.cyroto.mapcloud3.project.ProjectManager_;

public final class FindFeatureChooseLayerController_
        extends FindFeatureChooseLayerController {

    private Context context_;

    private FindFeatureChooseLayerController_(Context context) {
        context_ = context;
        init_();
    }

    public static FindFeatureChooseLayerController_ getInstance_(Context context) {
        return new FindFeatureChooseLayerController_(context);
    }

    private void init_() {
        projectManager = ProjectManager_.getInstance_(context_);
        propertyDictionaryManager = PropertyDictionaryManager_.getInstance_(context_);
        init();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
