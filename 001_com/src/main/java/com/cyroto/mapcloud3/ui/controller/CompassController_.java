/*
 * Creates a CompassController for a Context with config taken from SystemSettingConfig_; each
 * getInstance_ call makes a new instance, and rebind refreshes config for a new Context.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.config.SystemSettingConfig_;

public final class CompassController_ extends CompassController {
  private Context context_;

  private CompassController_(Context context) {
    context_ = context;
    init_();
  }

  public static CompassController_ getInstance_(Context context) {
    return new CompassController_(context);
  }

  private void init_() {
    config = SystemSettingConfig_.getInstance_(context_);
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }
}
