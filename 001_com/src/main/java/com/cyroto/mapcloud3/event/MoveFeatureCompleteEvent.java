/*
 * Empty class; instances carry nothing but their type.
 */
package com.cyroto.mapcloud3.event;

public class MoveFeatureCompleteEvent {
  // 没有内容
}
