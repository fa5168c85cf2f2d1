/*
 * Holds a navigation target either as screen pixel coordinates or as a LatLng, with isLocal
 * choosing which. getPoint converts screen coordinates through the map view manager, otherwise
 * returns the stored LatLng, so callers must check the Object's runtime type.
 */
package com.cyroto.mapcloud3.event;

import com.baidu.mapapi.model.LatLng;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager_;

/**
 * 通过点击屏幕回去要导航到点坐标的事件
 */
public class NavigationOnScreenEvent {

  /************************Private*******************************/
  // x, y 是android屏幕坐标系的坐标
  int x, y;
  private LatLng mLatLng;
  // isLocal = true, 表示该点是android屏幕坐标
  // isLocal = false, 表示改点是地理坐标
  boolean isLocal = true;

  /************************Public*******************************/

  public NavigationOnScreenEvent(int px, int py){
    x = px;
    y = py;
    isLocal = true;
  }

  public NavigationOnScreenEvent(LatLng bPoi) {
    // Null is rejected here, so the geographic branch of getPoint never returns null.
    if (bPoi == null) {
      throw new NullPointerException();
    }
    mLatLng = bPoi;
    isLocal = false;
  }

  public Object getPoint(){
    Object p;
    if(isLocal){
      int[] pos = {x, y};
      // Conversion runs at each getPoint call, not at construction.
      MapViewManager_ manager = MapViewManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext());
      p = manager.getGnssInfoFromScreen(pos);
    }else{
      p = mLatLng;
    }
    return  p;
  }

}
