/*
 * Creates a CollectionController for a Context and fills its five collaborator fields from their
 * getInstance_ factories before running the base class init(), so init can rely on them.
 * getInstance_ builds a new instance each call; rebind swaps the Context and repeats the whole
 * wiring, including init().
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.config.CollectSettingConfig_;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager_;
import com.cyroto.mapcloud3.project.ProjectManager_;
import com.cyroto.mapcloud3.task.CollectionTask_;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager_;

public final class CollectionController_ extends CollectionController {
  private Context context_;

  private CollectionController_(Context context) {
    context_ = context;
    init_();
  }

  public static CollectionController_ getInstance_(Context context) {
    return new CollectionController_(context);
  }

  private void init_() {
    mapViewManager = MapViewManager_.getInstance_(context_);
    collectSettingConfig = CollectSettingConfig_.getInstance_(context_);
    projectManager = ProjectManager_.getInstance_(context_);
    coordinatesManager = CoordinatesManager_.getInstance_(context_);
    collectionTask = CollectionTask_.getInstance_(context_);
    init();
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }
}
