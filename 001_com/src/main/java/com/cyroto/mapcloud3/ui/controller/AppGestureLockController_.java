/*
 * Binds a controller to a Context. getInstance_ builds a new instance on every call, and rebind
 * swaps the stored context and reruns the empty init_ step.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

public final class AppGestureLockController_
    extends AppGestureLockController {

  private Context context_;

  private AppGestureLockController_(Context context) {
    context_ = context;
    init_();
  }

  public static AppGestureLockController_ getInstance_(Context context) {
    return new AppGestureLockController_(context);
  }

  private void init_() {
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

}
