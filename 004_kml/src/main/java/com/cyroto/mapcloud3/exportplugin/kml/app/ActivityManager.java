/*
 * Keeps one process-wide list of activities, reached through getInstance. addActivity appends and
 * deleteActivity removes the first equal entry, so an activity added twice needs two deletes.
 */
package com.cyroto.mapcloud3.exportplugin.kml.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The plug-in's open screens.
 */
public class ActivityManager {

    private static final ActivityManager instance = new ActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void deleteActivity(Activity activity) {
        activities.remove(activity);
    }
}
