package com.cyroto.mapcloud3.event;

/**
 * 用户属性Activity初始化完成事件
 */
public class FeatureInitCompleteEvent {
  // 没有添加内容
}
