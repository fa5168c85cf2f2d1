/*
 * Describes a reference ellipsoid by index, display name, semi-major axis in metres and
 * flattening. It offers a copy constructor and an equality test that compares the index and name
 * exactly but the two real values within separate tolerances.
 */
package com.cyroto.landstar.coordsys;

import java.io.Serializable;

/**
* @Description 椭球结构体
*/
public class Elpse implements Serializable{
	

	
	private static final long serialVersionUID = 1L;
	
    /**
     * 椭球参数索引
     */
	private int ellipseIndex;	
	
    /**
     * 椭球参数名字
     */
	private String name = "";
	
    /**
     * 长半轴（米）
     */
	private double dSemimajor;
	
    /**
     * 扁率
     */
	private double dOblateness;
	
    /**
     * 长半轴比较限差
     */
	private final double TOLERANCE = 1.0E-6;

    /**
     * 扁率比较限差
     */
	private final double TOLERANCE2 = 1.0E-10;
	
	
	public Elpse() 
	{
		super();
	}
	
	public Elpse(int ellipseIndex, String name, double dSemimajor,
			double dOblateness) {
		super();
		this.ellipseIndex = ellipseIndex;
		this.name = name;
		this.dSemimajor = dSemimajor;
		this.dOblateness = dOblateness;
	}

	public Elpse(Elpse elpse) 
	{
		super();
		// With a null source the new object keeps index 0, the empty default name and zero axis
		// and flattening.
		if(elpse != null) {
			this.ellipseIndex = elpse.getEllipseIndex();
			this.name = elpse.getName();
			this.dSemimajor = elpse.getdSemimajor();
			this.dOblateness = elpse.getdOblateness();
		}
	}

	public void setField(int ellipseIndex, String name, double dSemimajor, double dOblateness) 
	{
		this.ellipseIndex = ellipseIndex;
		this.name = name;
		this.dSemimajor = dSemimajor;
		this.dOblateness = dOblateness;
	}

	public int getEllipseIndex() 
	{
		return ellipseIndex;
	}

	public void setEllipseIndex(int ellipseIndex) 
	{
		this.ellipseIndex = ellipseIndex;
	}

	public String getName() 
	{
		return name;
	}

	public void setName(String name) 
	{
		this.name = name;
	}

	public double getdSemimajor() 
	{
		return dSemimajor;
	}

	public void setdSemimajor(double dSemimajor) 
	{
		this.dSemimajor = dSemimajor;
	}

	public double getdOblateness() 
	{
		return dOblateness;
	}

	public void setdOblateness(double dOblateness) 
	{
		this.dOblateness = dOblateness;
	}
	
	
    public boolean equals(Elpse elpse)  {
        if (elpse == null) return false;
        if (this.ellipseIndex != elpse.ellipseIndex) return false;
        // The names must match exactly, including case.
        if (!this.name.equals(elpse.name)) return false;
        // Axis lengths within 1e-6 m count as equal; for example, 6378137.0 and 6378137.0000005
        // pass. Flattening uses the tighter 1e-10 because its values are small fractions.
        if (!(Math.abs(this.dSemimajor - elpse.dSemimajor) < TOLERANCE)) return false;
        if (!(Math.abs(this.dOblateness - elpse.dOblateness) < TOLERANCE2)) return false;
        return true;
    }
    
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Elpse)) return false;
        return equals((Elpse) o);
    }

}
