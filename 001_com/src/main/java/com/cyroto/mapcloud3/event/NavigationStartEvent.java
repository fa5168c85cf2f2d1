/*
 * Wraps a list of strings; getInfo returns the same list object, so changes by any holder are
 * shared.
 */
package com.cyroto.mapcloud3.event;

import java.util.ArrayList;

/**
 * 导航收车返回的导航信息发布事件
 */
public class NavigationStartEvent {
  /****************Private**********************/
  ArrayList<String> navInfo;

  /***************Public***********************/
  public NavigationStartEvent(ArrayList<String> info){
    navInfo = info;
  }

  public ArrayList<String> getInfo(){
    return navInfo;
  }
}
