/*
 * Value object for a geographic coordinate system. equals compares the type number and the three
 * ellipsoid and meridian doubles exactly, and hashCode is kept consistent with it.
 */
package com.android.gis;

import java.io.Serializable;

/**
 * 地理坐标系：椭球长半轴、扁率、本初子午线和类型编号
 *
 */
public class GeoCoordSys implements Serializable {

	static final private long serialVersionUID = 1L;
	/** 椭球长半轴 */
	public double dAxis;
	/** 椭球扁率 */
	public double dFlatten;
	/** 本初子午线 */
	public double dPrimeMeridian;
	/** 地理坐标系类型编号 */
	private int typeID;

	public GeoCoordSys() {
	}

	public int getTypeID() {
		return typeID;
	}

	public void setTypeID(int typeID) {
		this.typeID = typeID;
	}

	/** 判断两个地理坐标系是否相同 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof GeoCoordSys) {
			GeoCoordSys gcs = (GeoCoordSys) obj;
			return typeID == gcs.typeID && dAxis == gcs.dAxis && dFlatten == gcs.dFlatten
					&& dPrimeMeridian == gcs.dPrimeMeridian;
		} else
			return false;
	}

	@Override
	public int hashCode() {
		int h = typeID;
		h = 31 * h + hashOf(dAxis);
		h = 31 * h + hashOf(dFlatten);
		h = 31 * h + hashOf(dPrimeMeridian);
		return h;
	}

	private static int hashOf(double d) {
		// In equals, 0.0 == -0.0 holds, but their bit patterns differ, so -0.0 is folded to 0.0
		// first to keep equal objects hashing alike.
		long bits = Double.doubleToLongBits(d == 0.0 ? 0.0 : d);
		// Folds the 64 bits into 32 the same way Double.hashCode does.
		return (int) (bits ^ (bits >>> 32));
	}
}
