/*
 * Creates a field-chooser controller bound to a Context, with a new object on every getInstance_
 * call. init_ fills propertyDictionaryManager and projectManager for that context. rebind replaces
 * the context and fills them again; it does not touch fieldsList.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.config.PropertyDictionaryManager_;
import com.cyroto.mapcloud3.project.ProjectManager_;

public final class FindFeatureChooseFieldController_
        extends FindFeatureChooseFieldController {

    private Context context_;

    private FindFeatureChooseFieldController_(Context context) {
        context_ = context;
        init_();
    }

    public static FindFeatureChooseFieldController_ getInstance_(Context context) {
        return new FindFeatureChooseFieldController_(context);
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
