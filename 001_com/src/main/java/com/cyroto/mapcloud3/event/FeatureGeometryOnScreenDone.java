package com.cyroto.mapcloud3.event;

/**
 * 用于采集界面上添加要素时，已经添加完要素的几何对象几何对象事件
 */
public class FeatureGeometryOnScreenDone {

}
