/*
 * Generated AndroidAnnotations subclass that wires the config, plugin manager and track recorder
 * beans for TrackManagerSettingController. Every getInstance_ builds a new controller, and rebind
 * swaps the Context and fetches all three beans again, so the running checks use whichever
 * recorder instance TrackRecorder_ returns.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.config.TrackManagerSettingConfig_;
import com.cyroto.mapcloud3.pulgin.PluginItemManager_;
import com.cyroto.mapcloud3.task.TrackRecorder_;

public final class TrackManagerSettingController_
    extends TrackManagerSettingController
{

    private Context context_;

    private TrackManagerSettingController_(Context context) {
        context_ = context;
        init_();
    }

    public static TrackManagerSettingController_ getInstance_(Context context) {
        return new TrackManagerSettingController_(context);
    }

    private void init_() {
        config = TrackManagerSettingConfig_.getInstance_(context_);
        manager = PluginItemManager_.getInstance_(context_);
        trackRecorder = TrackRecorder_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
