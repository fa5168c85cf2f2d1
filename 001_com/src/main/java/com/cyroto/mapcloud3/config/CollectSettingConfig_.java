/*
 * Supplies the single CollectSettingConfig instance. getInstance_ builds it lazily with the
 * application context, injects the CoordinatesManager singleton, then runs init to set the
 * defaults.
 */
package com.cyroto.mapcloud3.config;

import android.content.Context;

import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CollectSettingConfig_ extends CollectSettingConfig {

    private Context context_;
    private static CollectSettingConfig_ instance_;

    private CollectSettingConfig_(Context context) {
        context_ = context;

    }

    public static CollectSettingConfig_ getInstance_(Context context) {
        // Later calls return the same instance and ignore whatever context they pass in.
        if (instance_ == null) {
            // The view-change notifier is cleared during construction and restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new CollectSettingConfig_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {

        // Injection comes first because the @AfterInject method init runs against an already
        // injected bean.
        coordinatesManager = CoordinatesManager_.getInstance_(context_);
        init();
    }


}
