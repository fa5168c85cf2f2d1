/*
 * Holds one set of plane four-parameter transformation values as a serializable object: a
 * transform model code, X and Y shifts, a rotation stored in radians, a scale ratio and a centre
 * point. ParamSolve's native four-parameter routines take an instance of it as an argument. Values
 * come in through the full constructor, setField or the single setters. setDrDegree and
 * getDrDegree convert at the boundary so the field itself stays in radians, and checkScaleValue
 * can be called after filling the object to replace a near-zero scale with 1.
 */
package com.cyroto.landstar.coordsys;

import java.io.Serializable;

public class PlaneConvert implements Serializable
{
	private static final long serialVersionUID = 1L;
	public static final int PRECISION = 12;	// 参数计算精度
	private static final double TOLERANCE = 1e-12;	// 精度差值公差
	private short transModel;	// 平面转换模型
	private double dx_x;		  	// 平面X轴向偏移量
	private double dy_y;			  // 平面Y轴向偏移量
	private double dr;			  	// 旋转角(rad)
	private double dRatio;			// 尺度比例
	private double x0;   				// 平面中心点X
	private double y0;    			// 平面中心点Y

	public PlaneConvert()
	{
	}
	
	public PlaneConvert( short transModel, double dx_x, double dy_y, double dr, double dRatio, double x0,double y0)
	{
		this.transModel = transModel;
		this.dx_x = dx_x;
		this.dy_y = dy_y;
		this.dr = dr;
		this.dRatio = dRatio;
		this.x0 = x0;
		this.y0 = y0;
	}
	
	public void setField( short transModel, double dx_x, double dy_y, double dr, double dRatio, double x0,double y0)
	{
		this.transModel = transModel;
		this.dx_x = dx_x;
		this.dy_y = dy_y;
		this.dr = dr;
		this.dRatio = dRatio;
		this.x0 = x0;
		this.y0 = y0;
	}
	
	public short getTransModel()
	{
		return transModel;
	}
	public void setTransModel( short transModel)
	{
		this.transModel = transModel;
	}
	public double getDx_x() {
		return dx_x;
	}
	public void setDx_x(double dx_x) {
		this.dx_x = dx_x;
	}
	public double getDy_y() {
		return dy_y;
	}
	public void setDy_y(double dy_y) {
		this.dy_y = dy_y;
	}
	public double getDr() {
		return dr;
	}
	public double getDrDegree() {
		return Math.toDegrees( dr);
	}
	public void setDr(double dr) {
		this.dr = dr;
	}
	/**
	 * Takes degrees and stores radians: 90 becomes about 1.5708, and getDrDegree turns it back
	 * into 90.
	 */
	public void setDrDegree(double dr) {
		this.dr = Math.toRadians( dr);
	}
	public double getdRatio() {
		return dRatio;
	}
	public void setdRatio(double dRatio) {
		this.dRatio = dRatio;
	}
	public double getX0() {
		return x0;
	}
	public void setX0(double x0) {
		this.x0 = x0;
	}
	public double getY0() {
		return y0;
	}
	public void setY0(double y0) {
		this.y0 = y0;
	}

	// 尺度接近0时重置为1
	public void checkScaleValue()
	{
		// Using abs also catches tiny negative values such as -1e-11. A scale left at the default
		// 0.0 by the no-argument constructor is turned into 1.0, while 1e-9 stays as it is.
		if ( Math.abs( this.getdRatio()) < 1e-10)
			this.setdRatio( 1.0);
	}
}
