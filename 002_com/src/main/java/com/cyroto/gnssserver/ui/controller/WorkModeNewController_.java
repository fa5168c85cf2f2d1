/*
 * Subclass of WorkModeNewController built by getInstance_ with a Context; init_ is empty, and
 * rebind just replaces the stored context and calls init_ again.
 */
package com.cyroto.gnssserver.ui.controller;

import android.content.Context;

public final class WorkModeNewController_
    extends WorkModeNewController
{

    private Context context_;

    private WorkModeNewController_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * A fresh controller comes back from every call, each one reading WorkModeManager when it is
     * constructed.
     */
    public static WorkModeNewController_ getInstance_(Context context) {
        return new WorkModeNewController_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
