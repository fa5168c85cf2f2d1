/*
 * Binds the settings controller to a Context. Unlike the other binders, init_ fills config with a
 * BaiduMapTypeConfig_ for the current context, so rebind also replaces config. getInstance_
 * returns a new instance each call.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.config.BaiduMapTypeConfig_;

public final class BaiduSettingConroller_
    extends BaiduSettingConroller {

  private Context context_;

  private BaiduSettingConroller_(Context context) {
    context_ = context;
    init_();
  }

  public static BaiduSettingConroller_ getInstance_(Context context) {
    return new BaiduSettingConroller_(context);
  }

  private void init_() {
    config = BaiduMapTypeConfig_.getInstance_(context_);
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

}
