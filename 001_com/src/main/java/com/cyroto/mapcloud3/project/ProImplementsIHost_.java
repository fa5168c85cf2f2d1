/*
 * Holds the single shared ProImplementsIHost. The first getInstance_ call builds it on the
 * application context, injects the map view and property dictionary managers, and then runs init
 * to register it as host; later calls return the same object.
 */
package com.cyroto.mapcloud3.project;

import android.content.Context;

import com.cyroto.mapcloud3.config.PropertyDictionaryManager_;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final
class ProImplementsIHost_
    extends ProImplementsIHost
{

    private Context context_;
    private static ProImplementsIHost_ instance_;

    private ProImplementsIHost_(Context context) {
        context_ = context;
    }

    public static ProImplementsIHost_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ProImplementsIHost_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        mapViewManager = MapViewManager_.getInstance_(context_);
        // Both managers are set before init, so the host is fully wired by the time it registers.
        propertyDictionaryManager = PropertyDictionaryManager_.getInstance_(context_);
        init();
    }

}
