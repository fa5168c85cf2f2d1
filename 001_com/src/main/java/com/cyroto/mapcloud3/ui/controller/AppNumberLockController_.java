/*
 * Binds a controller to a Context. getInstance_ returns a new instance each call, and rebind
 * replaces the stored context and reruns the empty init_.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

public final class AppNumberLockController_
    extends AppNumberLockController {

  private Context context_;

  private AppNumberLockController_(Context context) {
    context_ = context;
    init_();
  }

  public static AppNumberLockController_ getInstance_(Context context) {
    return new AppNumberLockController_(context);
  }

  private void init_() {
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

}
