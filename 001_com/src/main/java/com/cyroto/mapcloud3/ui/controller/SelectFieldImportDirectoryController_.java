/*
 * Subclass that sets propertyDictionaryManager from the stored context and then calls init(),
 * which moves the browser to the storage root when that is mounted. getInstance_ returns a new
 * controller on each call. rebind resets the context and repeats both steps, which also clears the
 * back stack when storage is mounted.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.config.PropertyDictionaryManager_;

public final class SelectFieldImportDirectoryController_ extends SelectFieldImportDirectoryController {

    private Context context_;

    private SelectFieldImportDirectoryController_(Context context) {
        context_ = context;
        init_();
    }

    public static SelectFieldImportDirectoryController_ getInstance_(Context context) {
        return new SelectFieldImportDirectoryController_(context);
    }

    private void init_() {
        propertyDictionaryManager = PropertyDictionaryManager_.getInstance_(context_);
        init();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
