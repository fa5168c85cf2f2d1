/*
 * Member-less class; its type is the only information it holds.
 */
package com.cyroto.mapcloud3.event;

public class NavigationBaiduPreparedEvent {
  // 没有内容
}
