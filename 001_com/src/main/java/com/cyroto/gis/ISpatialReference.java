package com.cyroto.gis;

/**
 * 空间参考系统
 * 
 */
public interface ISpatialReference {

}
