/*
 * Lazily creates one shared controller. The first getInstance_ call builds it on the application
 * context and injects CoordinatesManager in init_; later calls return that same instance whatever
 * context they pass.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EllipsoidSettingController_
    extends EllipsoidSettingController
{

    private static EllipsoidSettingController_ instance_;
    private Context context_;

    private EllipsoidSettingController_(Context context) {
        context_ = context;
    }

    public static EllipsoidSettingController_ getInstance_(Context context) {
        if (instance_ == null) {
            // Construction runs with no notifier set, and the caller's notifier is put back
            // afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context keeps the long-lived singleton from holding on to the
            // calling activity.
            instance_ = new EllipsoidSettingController_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        coordinatesManager = CoordinatesManager_.getInstance_(context_);
    }

}
