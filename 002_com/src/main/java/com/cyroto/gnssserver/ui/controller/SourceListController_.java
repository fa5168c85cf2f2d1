/*
 * Final subclass whose getInstance_ returns a new object per call. rebind replaces the stored
 * Context and runs init_, which does nothing here.
 */
package com.cyroto.gnssserver.ui.controller;

import android.content.Context;

public final class SourceListController_
    extends SourceListController
{

    private Context context_;

    private SourceListController_(Context context) {
        context_ = context;
        init_();
    }

    public static SourceListController_ getInstance_(Context context) {
        return new SourceListController_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
