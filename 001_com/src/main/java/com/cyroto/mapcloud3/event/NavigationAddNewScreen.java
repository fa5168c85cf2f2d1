package com.cyroto.mapcloud3.event;

/**
 * 在导航界面触屏
 */
public class NavigationAddNewScreen {
  // 没有内容
}
