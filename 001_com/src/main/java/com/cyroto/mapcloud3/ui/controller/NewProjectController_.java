/*
 * An AndroidAnnotations factory for NewProjectController. getInstance_ creates a new instance,
 * injects ProjectManager for the context, and registers the instance for view-change notices. init
 * runs only when views are reported, not in the constructor. rebind re-injects and registers
 * again.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.project.ProjectManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewProjectController_
        extends NewProjectController
        implements OnViewChangedListener
{

    private Context context_;

    private NewProjectController_(Context context) {
        context_ = context;
        init_();
    }

    public static NewProjectController_ getInstance_(Context context) {
        return new NewProjectController_(context);
    }

    private void init_() {
        projectManager = ProjectManager_.getInstance_(context_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }


    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Called once the host's views are available; it forwards to the empty init hook.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        init();
    }
}
