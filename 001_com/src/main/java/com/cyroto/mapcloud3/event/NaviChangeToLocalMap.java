package com.cyroto.mapcloud3.event;

/**
 * 从百度导航切换到离线地图导航的事件
 */
public class NaviChangeToLocalMap {
  // 没有内容
}
