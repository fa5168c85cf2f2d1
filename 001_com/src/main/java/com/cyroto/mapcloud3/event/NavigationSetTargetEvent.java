/*
 * Keeps a GNSS fix and a 3D point built from its east, north and height values, exposing both.
 */
package com.cyroto.mapcloud3.event;

import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.mapcloud3.coordinateSystem.IPoint3D;
import com.cyroto.mapcloud3.coordinateSystem.impl.CoordinateSystemFactory;

/**
 * 导航时设置目标点的事件
 */
public class NavigationSetTargetEvent {

  /*****************Private*********************/
  IPoint3D point3D = null;
  GnssInfo info;

  /*****************Public**********************/
  public NavigationSetTargetEvent(GnssInfo inGps){
    info = inGps;
    // Starts at the origin, then copies east to X, north to Y and height to Z; a null inGps throws
    // at the first setter.
    point3D = CoordinateSystemFactory.makePoint3D(0., 0., 0.);
    point3D.setX(inGps.east);
    point3D.setY(inGps.north);
    point3D.setZ(inGps.height);
  }

  public IPoint3D getTarget(){
    return point3D;
  }

  public GnssInfo getGnssInfo(){
    return info;
  }
}
