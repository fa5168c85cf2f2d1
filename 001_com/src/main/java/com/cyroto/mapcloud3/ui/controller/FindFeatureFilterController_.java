/*
 * Creates a filter controller bound to a Context, with a new object on every getInstance_ call. It
 * has nothing to wire, so init_ is empty, and rebind only replaces the context.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

public final class FindFeatureFilterController_
        extends FindFeatureFilterController {

    private Context context_;

    private FindFeatureFilterController_(Context context) {
        context_ = context;
        init_();
    }

    public static FindFeatureFilterController_ getInstance_(Context context) {
        return new FindFeatureFilterController_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
