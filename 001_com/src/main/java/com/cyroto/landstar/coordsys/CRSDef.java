/*
 * Serializable value holding four short codes for a coordinate system's type, axis directions and
 * azimuth definition. They can be set through the public constructor, the package-private setField
 * or the individual setters. Equality looks only at the axis and azimuth codes.
 */
package com.cyroto.landstar.coordsys;

import java.io.Serializable;

//坐标系轴向定义
public class CRSDef  implements Serializable {
	private static final long serialVersionUID = 1L;
	private short crstype;
	private short xPositive;
	private short yPositive;
	private short azimuthDef;
	
	public CRSDef() {
		
	}
	
	/**
	 * Package-private bulk setter for code in this package; it assigns the same four fields as the
	 * four-argument constructor.
	 */
	void setField(short crstype, short  xPositive, short yPositive, short azimuthDef) {
		this.crstype = crstype;
		this.xPositive = xPositive;
		this.yPositive = yPositive;
		this.azimuthDef = azimuthDef;
	}
	
	public CRSDef(short crstype, short  xPositive, short yPositive, short azimuthDef) { 
		this.crstype = crstype;
		this.xPositive = xPositive;
		this.yPositive = yPositive;
		this.azimuthDef = azimuthDef;
	}
	
	
	public short getcrstype() {
		return crstype;
	}

	public void setcrstype(short crstype) {
		this.crstype = crstype;
	}

	 
	public short getxPositive() {
		return xPositive;
	}
 
	public void setxPositive(short xPositive) {
		this.xPositive = xPositive;
	}
 
	public short getyPositive() {
		return yPositive;
	}
 
	public void setyPositive(short yPositive) {
		this.yPositive = yPositive;
	}
 
	public short getAzimuthDef() {
		return azimuthDef;
	}
 
	public void setAzimuthDef(short azimuthDef) {
		this.azimuthDef = azimuthDef;
	}

	/**
	 * Compares only xPositive, yPositive and azimuthDef; crstype is ignored, so two definitions
	 * that differ only in type count as equal. A null argument gives false.
	 */
	public boolean equals(CRSDef crsdef) {
			if (crsdef == null) {
				return false;
			}
	        return  ((xPositive == crsdef.xPositive) &&
	                (yPositive == crsdef.yPositive) &&
	                (azimuthDef == crsdef.azimuthDef));
	}
	
	/**
	 * Sends any CRSDef, including a subclass, to the typed overload; every other object, and null,
	 * gives false.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof CRSDef) {
			return equals((CRSDef)obj);
		}
		return false;
	}
	
}
