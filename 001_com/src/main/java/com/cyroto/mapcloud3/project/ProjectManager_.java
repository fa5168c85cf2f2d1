/*
 * Singleton subclass that wires up ProjectManager. The first getInstance_ call builds it with the
 * application context, injects the DBHelper and ProImplementsIHost singletons, then runs init.
 * Later calls return that same instance.
 */
package com.cyroto.mapcloud3.project;

import android.content.Context;

import com.cyroto.mapcloud3.db.DBHelper_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProjectManager_ extends ProjectManager {
    private Context context_;

    private static ProjectManager_ instance_;

    private ProjectManager_(Context context) {
        context_ = context;

    }

    public static ProjectManager_ getInstance_(Context context_) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ProjectManager_(context_.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * Fields are injected before init(), which hands this object to proImplementsIHost.
     */
    private void init_() {
        dbHelper = DBHelper_.getInstance_(context_);
        proImplementsIHost = ProImplementsIHost_.getInstance_(context_);
        init();
    }

}
