/*
 * Lazily builds the single MapViewManager from the application context. It fills the config,
 * coordinate and status collaborators from their own singletons, then calls init(). While the
 * instance is built, the current view notifier is swapped for null and restored afterwards, so
 * creating the instance is not tied to whatever view is being built at that time.
 */
package com.cyroto.mapcloud3.ui.mapview;

import android.content.Context;

import com.cyroto.mapcloud3.config.BaiduMapTypeConfig_;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapViewManager_ extends MapViewManager {
    private static MapViewManager_ instance_;
    private Context context_;

    private MapViewManager_(Context context) {
        context_ = context;
    }

    public static MapViewManager_ getInstance_(Context context) {
        // There is no locking; the first call creates the instance, and the context of any later
        // call is ignored.
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new MapViewManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        baiduMapTypeConfig = BaiduMapTypeConfig_.getInstance_(context_);
        coordinatesManager = CoordinatesManager_.getInstance_(context_);
        mMapViewStatusManager = MapViewStatusManager_.getInstance_(context_);
        init();
    }
}
