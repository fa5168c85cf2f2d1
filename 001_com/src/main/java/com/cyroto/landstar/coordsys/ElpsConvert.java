/*
 * Holds one set of seven-parameter datum shift values (three translations, three rotations and one
 * scale) together with a model code and three further values xp, yp, zp, as a serializable value
 * object. Rotations are stored in radians and the scale as a plain ratio. The ...Sec and ...Ppm
 * accessors convert to and from arcseconds and parts per million on each call, so both views read
 * and write the same field. Equality compares the model code exactly and every real value within
 * TOLERANCE; PRECISION is derived from it as round(|log10(1e-12)|) = 12 decimal places.
 */
package com.cyroto.landstar.coordsys;

import java.io.Serializable;

/**
* @Description 椭球转换参数结构体
*/
public class ElpsConvert implements Serializable {

	
	private static final long serialVersionUID = 1L;

	
	/**
	 * 绝对平面限差
	 */
	public static final double TOLERANCE = 1.0E-12;
	
    /**
     * 小数点后有效数字长度
     */
    public final static int PRECISION = (int)(Math.round(Math.abs(Math.log10(ElpsConvert.TOLERANCE))));
    
	private static final int Num = 12;
	
	
	// 七参数模型(Bursa模型,布尔莎模型)
	private short transModel;
	/**
	 * Translation along X. It is compared in equals with the same absolute TOLERANCE as the
	 * rotations and the scale.
	 */
	private double dx_x;
	private double dy_y;
	private double dz_z;
	/**
	 * Rotation about X in radians; getDx_rxSec and setDx_rxSec expose it in arcseconds.
	 */
	private double dx_rx;
	private double dy_ry;
	private double dz_rz;
	/**
	 * Scale as a dimensionless ratio; the Ppm accessors multiply or divide it by one million.
	 */
	private double dRatio;
	
	private double xp;
	private double yp;
	private double zp;

	public ElpsConvert() 
	{
		super();
	}
	
	public ElpsConvert(short transModel, double dx_x, double dy_y,
			double dz_z, double dx_rx, double dy_ry, double dz_rz,
			double dRatio, double xp, double yp, double zp) {
		super();
		this.transModel = transModel;
		this.dx_x = dx_x;
		this.dy_y = dy_y;
		this.dz_z = dz_z;
		this.dx_rx = dx_rx;
		this.dy_ry = dy_ry;
		this.dz_rz = dz_rz;
		this.dRatio = dRatio;
		this.xp = xp;
		this.yp = yp;
		this.zp = zp;
	}

	/**
	 * 设置全部字段
	 */
	public void setField(short transModel, double dx_x, double dy_y, double dz_z,
	                     double dx_rx, double dy_ry, double dz_rz, double dRatio,
	                     double xp, double yp, double zp) 
	{
		this.transModel = transModel;
		this.dx_x = dx_x;
		this.dy_y = dy_y;
		this.dz_z = dz_z;
		this.dx_rx = dx_rx;
		this.dy_ry = dy_ry;
		this.dz_rz = dz_rz;
		this.dRatio = dRatio;
		this.xp = xp;
		this.yp = yp;
		this.zp = zp;
	}

	
	/**
	 * 设置结构体值
	 */
	public void setElpsConvertValue(ElpsConvert elpsConvert) 
	{
		// A null source leaves every field as it was rather than clearing them.
		if(elpsConvert != null) {
			transModel = elpsConvert.transModel;
			dx_x = elpsConvert.dx_x;
			dy_y = elpsConvert.dy_y;
			dz_z = elpsConvert.dz_z;
			dx_rx = elpsConvert.dx_rx;
			dy_ry = elpsConvert.dy_ry;
			dz_rz = elpsConvert.dz_rz;
			dRatio = elpsConvert.dRatio;
			xp = elpsConvert.xp;
            yp = elpsConvert.yp;
            zp = elpsConvert.zp;
			
		}
	}
	
	public short getTransModel() {
		return transModel;
	}

	public void setTransModel(short transModel) {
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

	public double getDz_z() {
		return dz_z;
	}

	public void setDz_z(double dz_z) {
		this.dz_z = dz_z;
	}

	public double getDx_rx() {
		return dx_rx;
	}

	public void setDx_rx(double dx_rx) {
		this.dx_rx = dx_rx;
	}

	public double getDy_ry() {
		return dy_ry;
	}

	public void setDy_ry(double dy_ry) {
		this.dy_ry = dy_ry;
	}

	public double getDz_rz() {
		return dz_rz;
	}

	public void setDz_rz(double dz_rz) {
		this.dz_rz = dz_rz;
	}

	public double getDx_rxSec() {
		// Converts radians to arcseconds. An angle of about 4.848e-6 rad becomes 1/3600 degree
		// through toDegrees, and the factor 3600 turns that into 1.0.
		return 3600 * Math.toDegrees(dx_rx);
	}

	public void setDx_rxSec(double dx_rxSec) {
		// Inverse of getDx_rxSec: an input of 1.0 arcsecond stores about 4.848e-6 rad. The Y and Z
		// rotation setters below use the same formula.
		this.dx_rx = 1.0d / 3600 * Math.toRadians(dx_rxSec);
	}
	
	public double getDy_rySec() {
		return 3600 * Math.toDegrees(dy_ry);
	}

	public void setDy_rySec(double dy_rySec) {
		this.dy_ry = 1.0d / 3600 * Math.toRadians(dy_rySec);
	}

	public double getDz_rzSec() {
		return 3600 * Math.toDegrees(dz_rz);
	}

	public void setDz_rzSec(double dz_rzSec) {
		this.dz_rz = 1.0d / 3600 * Math.toRadians(dz_rzSec);
	}

	public double getdRatio() {
		return dRatio;
	}

	public void setdRatio(double dRatio) {
		this.dRatio = dRatio;
	}

	public double getdRatioPpm() {
		// A stored ratio of 2.5e-6 reads back as 2.5 ppm.
		return dRatio * 1000000.0;
	}

	public void setdRatioPpm(double dRatioPpm) {
		this.dRatio = 0.000001 * dRatioPpm;
	}

	public double getxp() {
		return xp;
	}

	public void setxp(double xp) {
		this.xp = xp;
	}

	public double getyp() {
		return yp;
	}

	public void setyp(double yp) {
		this.yp = yp;
	}

	public double getzp() {
		return zp;
	}

	public void setzp(double zp) {
		this.zp = zp;
	}

	/**
	 * The model must match exactly; every parameter must agree within TOLERANCE.
	 */
	public boolean equals(ElpsConvert other) {
		if (other == null) return false;
		if (this.transModel != other.transModel) return false;
		double[] mine = {dx_x, dy_y, dz_z, dx_rx, dy_ry, dz_rz, dRatio, xp, yp, zp};
		double[] theirs = {other.dx_x, other.dy_y, other.dz_z, other.dx_rx, other.dy_ry, other.dz_rz,
				other.dRatio, other.xp, other.yp, other.zp};
		for (int i = 0; i < mine.length; i++) {
			// The check is written as a negated less-than, so a NaN in either object fails it.
			// Such an object is then unequal even to a field-by-field copy of itself.
			if (!(Math.abs(mine[i] - theirs[i]) < TOLERANCE)) return false;
		}
		return true;
	}
	
    @Override
    public boolean equals(Object o) 
    {

        // instanceof is false for null, so a null argument returns false before the typed overload
        // is reached.
        if (!(o instanceof ElpsConvert)) return false;
        return equals((ElpsConvert) o);
    }     	
    
    
}
