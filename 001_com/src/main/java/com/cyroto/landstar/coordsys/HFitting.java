/*
 * Holds the parameters of a height-fitting model: an algorithm code, six coefficients A to F, and
 * an origin with its height anomaly and X/Y slopes. Values come in through the constructor,
 * setField or individual setters. Slopes can also be read and written in parts per million,
 * converted on each call from the stored plain ratio. equals compares the algorithm code exactly
 * and the real values within two tolerances: a looser one for the slopes and a tighter one for the
 * rest.
 */
package com.cyroto.landstar.coordsys;

import java.io.Serializable;

/**
* @Description 高程拟合参数
*/
public class HFitting implements Serializable {

	
	private static final long serialVersionUID = 1L;

	
    /**
     * 小数点后有效数字长度
     */
    public final static int PRECISION = 15;
    
	/**
	 * 坡度比较容差
	 */
	private static final double ppmChangeTolerance = 0.0000000001;
	
	/**
	 * 拟合参数比较容差
	 */
	private static final double hfChangeTolerance = 0.00000000000001;
	
	/**
	 * 高程拟合算法
	 */
	private short fittingAlgorithm;
	
	/**
	 * 拟合参数A
	 */
	private double coeffA;
	
	/**
	 * 拟合参数B
	 */
	private double coeffB;
	
	/**
	 * 拟合参数C
	 */
	private double coeffC;
	
	/**
	 * 拟合参数D
	 */
	private double coeffD;
	
	/**
	 * 拟合参数E
	 */
	private double coeffE;
	
	/**
	 * 拟合参数F
	 */
	private double coeffF;
	
	/**
	 * 高程面拟合参考X坐标
	 */
	private double orgX;
	
	/**
	 * 高程面拟合参考Y坐标
	 */
	private double orgY;
	
	/**
	 * 原点高程异常
	 */
	private double deltH;
	
	/**
	 * X方向坡度
	 */
	private double slopeX;
	
	/**
	 * Y方向坡度
	 */
	private double slopeY;
	
	
	
	public HFitting() 
	{
		super();
	}

	public HFitting(short fittingAlgorithm, double coeffA, double coeffB,
			double coeffC, double coeffD, double coeffE, double coeffF,
			double orgX, double orgY, double deltH, double slopeX, double slopeY) {
		super();
		this.fittingAlgorithm = fittingAlgorithm;
		this.coeffA = coeffA;
		this.coeffB = coeffB;
		this.coeffC = coeffC;
		this.coeffD = coeffD;
		this.coeffE = coeffE;
		this.coeffF = coeffF;
		this.orgX = orgX;
		this.orgY = orgY;
		this.deltH = deltH;
		this.slopeX = slopeX;
		this.slopeY = slopeY;
	}


	/**
	 * Overwrites all twelve fields at once, in the same order as the constructor's parameters.
	 */
	public void setField(short fittingAlgorithm, double coeffA, double coeffB,
	                     double coeffC, double coeffD, double coeffE, double coeffF,
	                     double orgX, double orgY, double deltH, double slopeX, double slopeY)
	{
		this.fittingAlgorithm = fittingAlgorithm;
		this.coeffA = coeffA;
		this.coeffB = coeffB;
		this.coeffC = coeffC;
		this.coeffD = coeffD;
		this.coeffE = coeffE;
		this.coeffF = coeffF;
		this.orgX = orgX;
		this.orgY = orgY;
		this.deltH = deltH;
		this.slopeX = slopeX;
		this.slopeY = slopeY;
	}

	public short getFittingAlgorithm() 
	{
		return fittingAlgorithm;
	}

	public void setFittingAlgorithm(short fittingAlgorithm) 
	{
		this.fittingAlgorithm = fittingAlgorithm;
	}

	public double getCoeffA() 
	{
		return coeffA;
	}

	public void setCoeffA(double coeffA) 
	{
		this.coeffA = coeffA;
	}

	public double getCoeffB() 
	{
		return coeffB;
	}

	public void setCoeffB(double coeffB) 
	{
		this.coeffB = coeffB;
	}

	public double getCoeffC() 
	{
		return coeffC;
	}

	public void setCoeffC(double coeffC) 
	{
		this.coeffC = coeffC;
	}

	public double getCoeffD() 
	{
		return coeffD;
	}

	public void setCoeffD(double coeffD) 
	{
		this.coeffD = coeffD;
	}

	public double getCoeffE() 
	{
		return coeffE;
	}

	public void setCoeffE(double coeffE) 
	{
		this.coeffE = coeffE;
	}

	public double getCoeffF()
	{
		return coeffF;
	}

	public void setCoeffF(double coeffF)
	{
		this.coeffF = coeffF;
	}

	public double getOrgX()
	{
		return orgX;
	}

	public void setOrgX(double orgX) 
	{
		this.orgX = orgX;
	}

	public double getOrgY()
	{
		return orgY;
	}

	public void setOrgY(double orgY)
	{
		this.orgY = orgY;
	}

	public double getDeltH()
	{
		return deltH;
	}

	public void setDeltH(double deltH)
	{
		this.deltH = deltH;
	}

	public double getSlopeX() 
	{
		return slopeX;
	}
	
	public double getSlopeXPpm()
	{
		// A stored slope of 3.0e-6 reads back as 3.0 ppm.
		return slopeX * 1000000.0;
	}

	public void setSlopeX(double slopeX) 
	{
		this.slopeX = slopeX;

	}
	
	public void setSlopeXPpm(double slopeXPpm) 
	{
		// Inverse of getSlopeXPpm: an input of 3.0 ppm stores 3.0e-6.
		this.slopeX = 0.000001 * slopeXPpm;

	}

	
	public double getSlopeY()
	{
		return slopeY;
	}
	
	public double getSlopeYPpm() 
	{
		return slopeY * 1000000.0;
	}


	public void setSlopeY(double slopeY) 
	{
		this.slopeY = slopeY;
	}

	public void setSlopeYPpm(double slopeYPpm) 
	{
		// Same conversion as setSlopeXPpm, applied to the Y slope.
		this.slopeY = 0.000001 * slopeYPpm;
	}

	/**
	 * The algorithm must match exactly; the slopes agree within ppmChangeTolerance and the other
	 * parameters within hfChangeTolerance.
	 */
	public boolean equals(HFitting other) {
		if (other == null) return false;
		if (this.fittingAlgorithm != other.fittingAlgorithm) return false;
		// The coefficients, the origin and the height anomaly share the 1e-14 tolerance and are
		// checked in this order, returning at the first mismatch.
		double[] mine = {coeffA, coeffB, coeffC, coeffD, coeffE, coeffF, orgX, orgY, deltH};
		double[] theirs = {other.coeffA, other.coeffB, other.coeffC, other.coeffD, other.coeffE,
				other.coeffF, other.orgX, other.orgY, other.deltH};
		for (int i = 0; i < mine.length; i++) {
			// The check is written as a negated less-than, so a NaN in any of these nine fields
			// makes the objects unequal.
			if (!(Math.abs(mine[i] - theirs[i]) < hfChangeTolerance)) return false;
		}
		// Slopes are compared within 1e-10, which is 1e-4 ppm. They are reached only after the
		// algorithm and all nine other values have matched.
		return Math.abs(slopeX - other.slopeX) < ppmChangeTolerance
				&& Math.abs(slopeY - other.slopeY) < ppmChangeTolerance;
	}
	
    @Override
    public boolean equals(Object o) {

        // A null or non-HFitting argument returns false here.
        if (!(o instanceof HFitting)) return false;
        return equals((HFitting) o);
    }     	
}
