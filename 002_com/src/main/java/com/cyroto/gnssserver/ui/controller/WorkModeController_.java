/*
 * Subclass of WorkModeController that getInstance_ builds with a Context; init_ does nothing, and
 * rebind only swaps the held context before calling it again.
 */
package com.cyroto.gnssserver.ui.controller;

import android.content.Context;

public final class WorkModeController_
    extends WorkModeController
{

    private Context context_;

    private WorkModeController_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Every call builds a new instance, so each caller gets its own mWorkModeList.
     */
    public static WorkModeController_ getInstance_(Context context) {
        return new WorkModeController_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
