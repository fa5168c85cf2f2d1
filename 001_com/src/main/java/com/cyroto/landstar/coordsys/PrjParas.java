/*
 * Bundles the settings of one map projection into a serializable value object: a method code from
 * ProjectMethod_CLR, central meridian, origin and average latitude, scale, false easting and
 * northing, projection height, standard parallels, azimuth, hemisphere, zone, and further angles
 * and flags. Values are set all at once through the full constructor or setField, copied wholesale
 * from another instance with setPrjParasValue, or changed one by one through setters. The two
 * equals methods compare every stored setting, doubles within an absolute tolerance and all other
 * fields exactly, so two objects built separately from the same numbers count as equal.
 */
package com.cyroto.landstar.coordsys;

import java.io.Serializable;

public class PrjParas implements Serializable
{
	private static final long serialVersionUID = 1L;
/**
 * Absolute limit used by equals: two doubles match only when their difference is strictly below
 * 1e-12. Being final and per-instance, it is not changed by setField or setPrjParasValue.
 */
private final double TOLERANCE = 1e-12;	// 精度差值公差
	private static final int Num = 12;
	
	/**
	 * Compared exactly in equals, so two objects whose codes differ, for example 32 and 40, count
	 * as different settings even if all else matches.
	 */
	private int projectWay;					// 投影方式，取值见 ProjectMethod_CLR
	private double centralMeridian; 			// 中央子午线
	private double originalLat; 				// 投影原点的纬度
	private double averageLat;				// 平均纬度
	private double scale;					// 投影比例因子
	private double falseEast;				// 投影坐标东偏移量
	private double falseNorth;				// 投影坐标北偏移量
	private double projHeight;   			// 投影面大地高
	private double stdParallel1;				// 标准纬度线1
	private double stdParallel2;				// 标准纬度线2
	private double azimuth;					// 方位角
	/**
	 * Only the no-argument constructor leaves this at 'N'; the full constructor and setField
	 * overwrite it with whatever char is passed.
	 */
	private char hemisphere = 'N';			// 半球，默认'N'(北半球)
	private short zone;       				// 带号
	private short overide; 					// 是否允许超带
	
	private double phi1; // 第一纬线
	private double phi2; // 第二纬线
	private double lam1; // 第一经线
	private double lam2; // 第二经线
	
	/**
	 * Compared in equals within TOLERANCE, while garmmacCorrect beside it must match exactly.
	 */
	private double garmmac;
	private boolean garmmacCorrect;
	/**
	 * 方位原点
	 */
	private int aziOrig;
	/**
	 * 偏斜原点
	 */
	private int skewOrig;
	
	public PrjParas()
	{
	}

	/**
	 * Arguments are positional and many share the type double, so swapping two of them compiles
	 * without warning; the order matches setField and the field declarations.
	 */
	public PrjParas(int projectWay, double centralMeridian, double originalLat, double averageLat, double scale, double falseEast, double falseNorth, double projHeight, double stdParallel1, double stdParallel2, double azimuth, char hemisphere, short zone, short overide, double phi1, double phi2, double lam1, double lam2, double garmmac, boolean garmmacCorrect, int aziOrig, int skewOrig) {
		super();
		this.projectWay = projectWay;
		this.centralMeridian = centralMeridian;
		this.originalLat = originalLat;
		this.averageLat = averageLat;
		this.scale = scale;
		this.falseEast = falseEast;
		this.falseNorth = falseNorth;
		this.projHeight = projHeight;
		this.stdParallel1 = stdParallel1;
		this.stdParallel2 = stdParallel2;
		this.azimuth = azimuth;
		this.hemisphere = hemisphere;
		this.zone = zone;
		this.overide = overide;
		
		this.phi1 = phi1;
		this.phi2 = phi2;
		this.lam1 = lam1;
		this.lam2 = lam2;
		
		this.garmmac = garmmac;
		this.garmmacCorrect = garmmacCorrect;
		
		this.aziOrig = aziOrig;
		this.skewOrig = skewOrig;
		
	}
	
	/**
	 * Overwrites every settable field in one call, in the same argument order as the full
	 * constructor, so an existing instance can be reused instead of rebuilt.
	 */
	public void setField(int projectWay, double centralMeridian, double originalLat, double averageLat, double scale, double falseEast, double falseNorth, double projHeight, double stdParallel1, double stdParallel2, double azimuth, char hemisphere, short zone, short overide, double phi1, double phi2, double lam1, double lam2, double garmmac, boolean garmmacCorrect, int aziOrig, int skewOrig) {
		this.projectWay = projectWay;
		this.centralMeridian = centralMeridian;
		this.originalLat = originalLat;
		this.averageLat = averageLat;
		this.scale = scale;
		this.falseEast = falseEast;
		this.falseNorth = falseNorth;
		this.projHeight = projHeight;
		this.stdParallel1 = stdParallel1;
		this.stdParallel2 = stdParallel2;
		this.azimuth = azimuth;
		this.hemisphere = hemisphere;
		this.zone = zone;
		this.overide = overide;
		
		this.phi1 = phi1;
		this.phi2 = phi2;
		this.lam1 = lam1;
		this.lam2 = lam2;
		
		this.garmmac = garmmac;
		this.garmmacCorrect = garmmacCorrect;
		
		this.aziOrig = aziOrig;
		this.skewOrig = skewOrig;
		
	}
	
	/**
	 * Copies all 22 settable fields from the given instance, which leaves this object equal to it
	 * under equals. A null argument throws NullPointerException at the first field read.
	 */
	public void setPrjParasValue(PrjParas prjParas)
	{
		this.projectWay= prjParas.projectWay;
		this.centralMeridian= prjParas.centralMeridian;
		this.originalLat= prjParas.originalLat;
		this.averageLat= prjParas.averageLat;
		this.scale= prjParas.scale;
		this.falseEast= prjParas.falseEast;
		this.falseNorth= prjParas.falseNorth;
		this.projHeight= prjParas.projHeight;
		this.stdParallel1= prjParas.stdParallel1;
		this.stdParallel2= prjParas.stdParallel2;
		this.azimuth= prjParas.azimuth;
		this.hemisphere= prjParas.hemisphere;
		this.zone= prjParas.zone;
		this.overide= prjParas.overide;
		
		this.phi1 = prjParas.phi1;
		this.phi2 = prjParas.phi2;
		this.lam1 = prjParas.lam1;
		this.lam2 = prjParas.lam2;
		
		this.garmmac = prjParas.garmmac;
		this.garmmacCorrect = prjParas.garmmacCorrect;
		
		this.aziOrig = prjParas.aziOrig;
		this.skewOrig = prjParas.skewOrig;
	}
	
	public int getProjectWay() {
		return projectWay;
	}
	public void setProjectWay(int projectWay) {
		this.projectWay = projectWay;
	}
	
	public double getCentralMeridian() {
		return centralMeridian;
	}
	public void setCentralMeridian(double centralMeridian) {
		this.centralMeridian = centralMeridian;
	}
	
	public double getOriginalLat() {
		return originalLat;
	}
	public void setOriginalLat(double originalLat) {
		this.originalLat = originalLat;
	}
	
	public double getAverageLat() {
		return averageLat;
	}
	public void setAverageLat(double averageLat) {
		this.averageLat = averageLat;
	}
	public double getScale() {
		return scale;
	}
	public void setScale(double scale) {
		this.scale = scale;
	}
	
	public double getFalseEast() {
		return falseEast;
	}
	public void setFalseEast(double falseEast) {
		this.falseEast = falseEast;
	}
	
	public double getFalseNorth() {
		return falseNorth;
	}
	public void setFalseNorth(double falseNorth) {
		this.falseNorth = falseNorth;
	}
	
	public double getProjHeight() {
		return projHeight;
	}
	public void setProjHeight(double projHeight) {
		this.projHeight = projHeight;
	}
	
	public double getStdParallel1() {
		return stdParallel1;
	}
	public void setStdParallel1(double stdParallel1) {
		this.stdParallel1 = stdParallel1;
	}
	
	public double getStdParallel2() {
		return stdParallel2;
	}
	public void setStdParallel2(double stdParallel2) {
		this.stdParallel2 = stdParallel2;
	}
	
	public double getAzimuth() {
		return azimuth;
	}
	public void setAzimuth(double azimuth) {
		this.azimuth = azimuth;
	}
	
	public char getHemisphere() {
		return hemisphere;
	}
	public void setHemisphere(char hemisphere) {
		this.hemisphere = hemisphere;
	}
	
	public short getZone() {
		return zone;
	}
	public void setZone(short zone) {
		this.zone = zone;
	}
	
	public short getOveride() {
		return overide;
	}
	public void setOveride(short overide) {
		this.overide = overide;
	}

	public double getPhi1() {
		return phi1;
	}

	public void setPhi1(double phi1) {
		this.phi1 = phi1;
	}

	public double getPhi2() {
		return phi2;
	}

	public void setPhi2(double phi2) {
		this.phi2 = phi2;
	}

	public double getLam1() {
		return lam1;
	}

	public void setLam1(double lam1) {
		this.lam1 = lam1;
	}

	public double getLam2() {
		return lam2;
	}

	public void setLam2(double lam2) {
		this.lam2 = lam2;
	}

	public double getGarmmac() {
		return garmmac;
	}

	public void setGarmmac(double garmmac) {
		this.garmmac = garmmac;
	}

	public boolean isGarmmacCorrect() {
		return garmmacCorrect;
	}

	public void setGarmmacCorrect(boolean garmmacCorrect) {
		this.garmmacCorrect = garmmacCorrect;
	}

	public int getAziOrig() {
		return aziOrig;
	}

	public void setAziOrig(int aziOrig) {
		this.aziOrig = aziOrig;
	}

	public int getSkewOrig() {
		return skewOrig;
	}

	public void setSkewOrig(int skewOrig) {
		this.skewOrig = skewOrig;
	}

	/**
	 * Ints, shorts, the char and the boolean must match exactly, and the 15 doubles must differ by
	 * less than TOLERANCE. For example, centralMeridian 117.0 against 117.0000000000004 matches,
	 * since the gap of 4e-13 is below 1e-12, but against 117.000001 it fails.
	 */
	public boolean equals(PrjParas prjparas)
	{
		if( (prjparas == null))
			return false;
		
		// Returns true before any field is read. Because each double test is written as !(abs <
		// TOLERANCE), a NaN in any double makes two distinct objects unequal, so this identity
		// check is the only path on which such an object equals anything.
		if( this == prjparas)
			return true;
		
		// 浮点字段按公差比较
		if (this.projectWay != prjparas.projectWay ||
			!(Math.abs( this.centralMeridian-prjparas.centralMeridian) < TOLERANCE) ||
			!(Math.abs( this.originalLat-prjparas.originalLat) < TOLERANCE) ||
			!(Math.abs( this.averageLat-prjparas.averageLat) < TOLERANCE) ||
			!(Math.abs( this.scale-prjparas.scale) < TOLERANCE) ||
			!(Math.abs( this.falseEast-prjparas.falseEast) < TOLERANCE) ||
			!(Math.abs( this.falseNorth-prjparas.falseNorth) < TOLERANCE) ||
			!(Math.abs( this.projHeight-prjparas.projHeight) < TOLERANCE) ||
			!(Math.abs( this.stdParallel1-prjparas.stdParallel1) < TOLERANCE) ||
			!(Math.abs( this.stdParallel2-prjparas.stdParallel2) < TOLERANCE) ||
			!(Math.abs( this.azimuth-prjparas.azimuth) < TOLERANCE) ||
			this.hemisphere != prjparas.hemisphere ||
			this.zone != prjparas.zone ||
			this.overide != prjparas.overide ||
			
			!(Math.abs( this.phi1-prjparas.phi1) < TOLERANCE) ||
			!(Math.abs( this.phi2-prjparas.phi2) < TOLERANCE) ||
			!(Math.abs( this.lam1-prjparas.lam1) < TOLERANCE) ||
			!(Math.abs( this.lam2-prjparas.lam2) < TOLERANCE) ||
			!(Math.abs( this.garmmac-prjparas.garmmac) < TOLERANCE) ||
			this.garmmacCorrect != prjparas.garmmacCorrect ||
			
			this.aziOrig != prjparas.aziOrig ||
			this.skewOrig != prjparas.skewOrig
			)
			
			return false;
 		// Reached only when the combined condition found no differing field; the || chain stops at
 		// the first mismatch it meets.
 		return true;	
	}
	
	/**
	 * Overrides Object.equals: instanceof rejects null and any non-PrjParas value, then the cast
	 * hands off to the typed overload. A caller whose argument is statically typed PrjParas
	 * reaches that overload directly without passing through here.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof PrjParas))
			return false;
		return equals((PrjParas) obj);
	}
}
