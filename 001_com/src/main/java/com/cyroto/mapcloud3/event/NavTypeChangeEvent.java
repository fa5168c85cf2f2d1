/*
 * Wraps a nullable Integer type; null passes through getNavType unchanged.
 */
package com.cyroto.mapcloud3.event;

/**
 * 导航点集制作中列表点击事件
 */
public class NavTypeChangeEvent {

  Integer navType = null;

  public NavTypeChangeEvent(Integer type){
    navType = type;
  }

  public Integer getNavType(){
    return navType;
  }
}
