/*
 * Binds the offline-map controller to a Context. getInstance_ creates a new instance per call, and
 * rebind replaces the stored context and reruns the empty init_.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

public final class BaiduOfflineController_
    extends BaiduOfflineController {

  private Context context_;

  private BaiduOfflineController_(Context context) {
    context_ = context;
    init_();
  }

  public static BaiduOfflineController_ getInstance_(Context context) {
    return new BaiduOfflineController_(context);
  }

  private void init_() {
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

}
