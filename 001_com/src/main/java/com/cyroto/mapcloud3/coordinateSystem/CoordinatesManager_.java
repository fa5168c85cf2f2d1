/*
 * Lazily creates the single CoordinatesManager bound to the application context. It injects
 * ProjectManager and then runs init, which loads the templates. While the instance is built, the
 * view-change notifier is set to null and then restored.
 */
package com.cyroto.mapcloud3.coordinateSystem;

import android.content.Context;

import com.cyroto.mapcloud3.project.ProjectManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CoordinatesManager_
  extends CoordinatesManager
{
  private Context context_;
  private static CoordinatesManager_ instance_;
  
  private CoordinatesManager_(Context context)
  {
    this.context_ = context;
  }
  
  /**
   * Only the first call uses the context it is given; later calls return the existing instance
   * whatever context is passed.
   */
  public static CoordinatesManager_ getInstance_(Context context)
  {
    if (instance_ == null)
    {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new CoordinatesManager_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }
  
  private void init_()
  {
    this.projectManager = ProjectManager_.getInstance_(this.context_);
    init();
  }
}
