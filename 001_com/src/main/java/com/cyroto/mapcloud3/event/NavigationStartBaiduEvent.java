/*
 * Holds a begin and an end LatLng, stored by reference as given, null included, and returned
 * through getBegin and getEnd.
 */
package com.cyroto.mapcloud3.event;

import com.baidu.mapapi.model.LatLng;

/**
 * 百度导航的开始事件
 */
public class NavigationStartBaiduEvent {
  /****************Private********************/
  LatLng bPoint;
  LatLng ePoint;

  /****************Public********************/
  public NavigationStartBaiduEvent(LatLng begin, LatLng end){
    bPoint = begin;
    ePoint = end;
  }

  public LatLng getBegin(){
    return bPoint;
  }

  public LatLng getEnd(){
    return ePoint;
  }
}
