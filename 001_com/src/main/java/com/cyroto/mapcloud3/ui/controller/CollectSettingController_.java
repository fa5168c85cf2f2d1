/*
 * Creates a CollectSettingController for a Context and fills its config field from
 * CollectSettingConfig_ for that Context; getInstance_ returns a new instance on each call, and
 * rebind swaps the Context and refills config.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.config.CollectSettingConfig_;

public final class CollectSettingController_ extends CollectSettingController {
  private Context context_;

  private CollectSettingController_(Context context) {
    context_ = context;
    init_();
  }

  public static CollectSettingController_ getInstance_(Context context) {
    return new CollectSettingController_(context);
  }

  private void init_() {
    config = CollectSettingConfig_.getInstance_(context_);
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }
}
