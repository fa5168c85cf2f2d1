package com.cyroto.mapcloud3.event;

/**
 * 图形面板的BLH信息值改变事件
 */
public class FeatureBLHDataChange {
    // 没有添加内容
}
