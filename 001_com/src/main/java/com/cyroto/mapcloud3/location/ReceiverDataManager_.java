/*
 * Singleton subclass of ReceiverDataManager: getInstance_ creates it once with the application
 * context, with the view-change notifier set to null during construction, and then injects its
 * dependencies.
 */
package com.cyroto.mapcloud3.location;

import android.content.Context;

import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager_;
import com.cyroto.mapcloud3.ui.controller.CoordinateTransIn7ParametersController_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReceiverDataManager_ extends ReceiverDataManager {

    private Context context_;

    private ReceiverDataManager_(Context context) {
        context_ = context;
    }

    public static ReceiverDataManager_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ReceiverDataManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private static ReceiverDataManager_ instance_;

    /**
     * Fills coordinatesManager and mIn7ParametersController with the singletons for the same
     * context before the instance is first returned.
     */
    private void init_() {
        coordinatesManager = CoordinatesManager_.getInstance_(context_);
        mIn7ParametersController = CoordinateTransIn7ParametersController_.getInstance_(context_);
    }

}
