package com.cyroto.mapcloud3.event;

/**
 * 属性制作，多媒体分项页面初始化失败
 */
public class FeatureMediaItemInitFailEvent {
  // 没有添加内容
}
