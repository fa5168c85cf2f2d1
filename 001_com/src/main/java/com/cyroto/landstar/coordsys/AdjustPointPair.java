/*
 * Plain mutable record of one calibration point for the coordinate converter: a name, nine numbers
 * and two flags.
 */
package com.cyroto.landstar.coordsys;

/**
 * 定义与校正点有关的内部数据结构(用于坐标转换器)
 * 
 */
public class AdjustPointPair {
	public String name;
	public double dL84;
	public double dB84;
	public double dH84;
	public double dX;
	public double dY;
	public double dH;
	public double disV;
	public double disH;
	public boolean bAdjH;
	public boolean bAdjV;
}
