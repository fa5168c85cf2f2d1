package com.cyroto.landstar.coordsys;

/**
 * 垂直平差参数
 */
public class VAdjustParams
{
	/**
	 * 高程改正常数
	 */
	public double dH = 0.0;
	/**
	 * 垂直校正参数Y方向坡度
	 */
	public double dYSlope = 0.0;
	/**
	 * 垂直校正参数X方向坡度
	 */
	public double dXSlope = 0.0;
	
	/**
	 * 垂直校正参数倾斜面原点Y坐标
	 */
	public double dY = 0.0;
	/**
	 * 垂直校正参数倾斜面原点X坐标
	 */
	public double dX = 0.0;
}
