/*
 * Subclass of NavigationManager that is not a singleton: each getInstance_ call builds a new
 * object, wires its ProjectManager, MapViewManager and operator for the given context, and then
 * runs init. That means each instance also registers itself on the bus. rebind swaps only the
 * context and the two manager beans.
 */
package com.cyroto.mapcloud3.navigation;

import android.content.Context;

import com.cyroto.mapcloud3.project.ProjectManager_;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager_;

public final class NavigationManager_ extends NavigationManager {

    private Context context_;

    private NavigationManager_(Context context) {
        context_ = context;
        init_();
    }

    public static NavigationManager_ getInstance_(Context context) {
        // A new object on every call, so callers that need shared navigation state must keep the
        // returned instance.
        return new NavigationManager_(context);
    }

    private void init_() {
        projectManager = ProjectManager_.getInstance_(context_);
        mapViewManager = MapViewManager_.getInstance_(context_);
        operator = NavigationOperator_.getInstance_(context_);
        // init() runs last, so the operator set from NavigationOperator_ just above is replaced by
        // the one init builds.
        init();
    }

    /**
     * Wires the beans again for the given context, keeping the current operator and the existing
     * bus registration.
     */
    public void rebind(Context context) {
        context_ = context;
        projectManager = ProjectManager_.getInstance_(context_);
        mapViewManager = MapViewManager_.getInstance_(context_);
    }

}
