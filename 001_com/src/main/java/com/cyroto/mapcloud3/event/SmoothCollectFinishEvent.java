package com.cyroto.mapcloud3.event;

/**
 * 连续采集轨迹（采集一整条曲线）完成事件
 */
public class SmoothCollectFinishEvent {
  // 没有内容
}
