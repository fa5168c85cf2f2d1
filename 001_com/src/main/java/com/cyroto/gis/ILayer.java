package com.cyroto.gis;

/**
 * 图层接口
 * 
 */
public interface ILayer {

	/**
	 * 返回图层是否为矢量图形
	 * 
	 * @return true/false
	 */
	Boolean isVector();

	/**
	 * 返回图层名称
	 * 
	 * @return
	 */
	String getName();

}
