/*
 * Binds the offline map display controller to a Context. getInstance_ constructs a fresh instance
 * every time, and rebind stores a new context and reruns init_, which does nothing.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

public final class BaiduOfflineMapDisplayController_
    extends BaiduOfflineMapDisplayController {

  private Context context_;

  private BaiduOfflineMapDisplayController_(Context context) {
    context_ = context;
    init_();
  }

  public static BaiduOfflineMapDisplayController_ getInstance_(Context context) {
    return new BaiduOfflineMapDisplayController_(context);
  }

  private void init_() {
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

}
