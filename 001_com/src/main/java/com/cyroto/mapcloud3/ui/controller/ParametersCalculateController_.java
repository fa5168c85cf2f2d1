/*
 * Generated singleton subclass that builds the one shared controller and injects its
 * CoordinatesManager.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ParametersCalculateController_
    extends ParametersCalculateController
{

    private Context context_;
    /**
     * Created on the first getInstance_ call and returned on every later call.
     */
    private static ParametersCalculateController_ instance_;

    private ParametersCalculateController_(Context context) {
        context_ = context;
    }

    public static ParametersCalculateController_ getInstance_(Context context) {
        if (instance_ == null) {
            // The notifier currently in place is set aside while the instance is built and
            // initialised, then put back.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Keeps the application context rather than the caller's, so the long-lived singleton
            // holds no reference to an activity.
            instance_ = new ParametersCalculateController_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // Injection happens here, after the constructor, so coordinatesManager is null until init_
        // runs.
        coordinatesManager = CoordinatesManager_.getInstance_(context_);
    }

}
