/*
 * Builds a new PhotoInfoSettingController per getInstance_ call and injects its
 * PropertyDictionaryManager from the given Context; rebind swaps the Context and injects the
 * manager again.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.config.PropertyDictionaryManager_;

public final class PhotoInfoSettingController_
    extends PhotoInfoSettingController
{

    private Context context_;

    private PhotoInfoSettingController_(Context context) {
        context_ = context;
        init_();
    }

    public static PhotoInfoSettingController_ getInstance_(Context context) {
        return new PhotoInfoSettingController_(context);
    }

    private void init_() {
        propertyDictionaryManager = PropertyDictionaryManager_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
