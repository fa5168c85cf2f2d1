package com.cyroto.mapcloud3.event;

/**
 * 属性制作，上传文件文件名超长
 */
public class FeatureMediaOverLengthEvent {
  // 没有添加内容
}
