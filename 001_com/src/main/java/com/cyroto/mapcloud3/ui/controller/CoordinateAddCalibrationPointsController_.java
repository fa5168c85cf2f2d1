/*
 * Creates a CoordinateAddCalibrationPointsController for a Context, sets coordinatesManager from
 * CoordinatesManager_ and then runs init(), which registers it on the bus. Each getInstance_ call
 * builds a new instance; rebind repeats both steps for a new Context.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager_;

public final class CoordinateAddCalibrationPointsController_ extends CoordinateAddCalibrationPointsController {
  private Context context_;

  private CoordinateAddCalibrationPointsController_(Context context) {
    context_ = context;
    init_();
  }

  public static CoordinateAddCalibrationPointsController_ getInstance_(Context context) {
    return new CoordinateAddCalibrationPointsController_(context);
  }

  private void init_() {
    coordinatesManager = CoordinatesManager_.getInstance_(context_);
    init();
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }
}
