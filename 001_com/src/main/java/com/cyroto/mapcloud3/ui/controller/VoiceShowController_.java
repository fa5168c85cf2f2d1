/*
 * Concrete subclass made through getInstance_(context). The constructor and rebind(context) each
 * store the context and then run init(), which reloads the voice list.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

public final class VoiceShowController_
    extends VoiceShowController
{
    private Context context_;

    private VoiceShowController_(Context context) {
        context_ = context;
        init_();
    }

    public static VoiceShowController_ getInstance_(Context context) {
        return new VoiceShowController_(context);
    }

    private void init_() {
        init();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
