package com.cyroto.gis;

/**
 * 简单线（不含曲线）要素接口
 * 
 */
public interface ILineString extends ICurve {

}
