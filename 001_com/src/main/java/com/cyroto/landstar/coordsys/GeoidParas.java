/*
 * Carries the header and grid values of a geoid height grid: the latitude/longitude box it covers,
 * its resolutions, row and column counts, a four-character flag, a list of float samples and
 * several indicator codes. DatumTransformer's geoid routines take objects of this type. Values are
 * filled all at once through the constructor, setField or setGeoidParasValue, or sample by sample
 * through clearFunc and addFunc. The constructor, setFlag and setBuffer keep the caller's array or
 * list itself, and setGeoidParasValue shares the flag array. In contrast, setGeoidParasValue
 * copies the samples into this object's own list.
 */
package com.cyroto.landstar.coordsys;

import java.io.Serializable;
import java.util.ArrayList;

/**
* @Description 大地水准面参数结构体（GGF水准面文件参数）
*/
public class GeoidParas implements Serializable{

	
	private static final long serialVersionUID = 1L;


    /**
     * 是否使用大地水准面参数
     */
    private boolean isGeoidUsed;

    /**
     * 水准面文件格式
     */
    private String geoidFormat = "";

    /**
     * 模型名
     */
    private String geoidModelName = "";

    /**
     * 最小纬度
     */
    private double minLat;

    /**
     * 最大纬度
     */
    private double maxLat;

    /**
     * 最小经度
     */
    private double minLon;

    /**
     * 最大经度
     */
    private double maxLon;

    /**
     * 纬度分辨率
     */
    private double latResolution;

    /**
     * 经度分辨率
     */
    private double lonResolution;

    /**
     * 行数
     */
    private int totalRows;

    /**
     * 列数
     */
    private int totalCols;

    /**
     * Four characters by default; equalsFlag compares it element by element.
     */
    private char flag[] = new char[4];

    /**
     * 格网数据
     */
    private ArrayList<Float> buffer = new ArrayList<Float>();

    /**
     * 高程类型标识
     */
    private int heightIndicator;

    /**
     * (RTCM数据类型)
     */
    private int type;

    /**
     * 插值方法
     */
    private int interpMethod;

    /**
     * 偏移高度
     */
    private double offsetHgt;

    public GeoidParas() 
    {
        super();
    }

    public GeoidParas(boolean isGeoidUsed, String geoidFormat,
                      String geoidModelName, double minLat, double maxLat,
                      double minLon, double maxLon, double latResolution,
                      double lonResolution, int totalRows, int totalCols,
                      char[] flag, ArrayList<Float> buffer, int heightIndicator, int type,
                      int interpMethod, int offsetHgt) 
    {
        super();
        this.isGeoidUsed = isGeoidUsed;
        this.geoidFormat = geoidFormat;
        this.geoidModelName = geoidModelName;
        this.minLat = minLat;
        this.maxLat = maxLat;
        this.minLon = minLon;
        this.maxLon = maxLon;
        this.latResolution = latResolution;
        this.lonResolution = lonResolution;
        this.totalRows = totalRows;
        this.totalCols = totalCols;
        // The flag array and the sample list are stored as given, not copied, so later changes
        // made by the caller show through this object.
        this.flag = flag;
        this.buffer = buffer;
        this.heightIndicator = heightIndicator;
        this.type = type;
        this.interpMethod = interpMethod;
        this.offsetHgt = offsetHgt;
    }

    /**
     * 设置GeoidParas的字段
     */
    public void setField(boolean isGeoidUsed, String geoidFormat,
                         String geoidModelName, double minLat, double maxLat,
                         double minLon, double maxLon, double latResolution,
                         double lonResolution, int totalRows, int totalCols,
                         int heightIndicator, int type, int interpMethod, double offsetHgt) 
    {
        // Sets every scalar field; the flag array and the sample list are left untouched.
        this.isGeoidUsed = isGeoidUsed;
        this.geoidFormat = geoidFormat;
        this.geoidModelName = geoidModelName;
        this.minLat = minLat;
        this.maxLat = maxLat;
        this.minLon = minLon;
        this.maxLon = maxLon;
        this.latResolution = latResolution;
        this.lonResolution = lonResolution;
        this.totalRows = totalRows;
        this.totalCols = totalCols;
        this.heightIndicator = heightIndicator;
        this.type = type;
        this.interpMethod = interpMethod;
        this.offsetHgt = offsetHgt;
    }
    
    /**
     * 设置结构体值
     */
    public void setGeoidParasValue(GeoidParas geoidParasValue) 
    {
        if(geoidParasValue != null) {
            isGeoidUsed = geoidParasValue.isGeoidUsed;
            geoidFormat = geoidParasValue.geoidFormat;
            geoidModelName = geoidParasValue.geoidModelName;
            minLat = geoidParasValue.minLat;
            maxLat = geoidParasValue.maxLat;
            minLon = geoidParasValue.minLon;
            maxLon = geoidParasValue.maxLon;
            latResolution = geoidParasValue.latResolution;
            lonResolution = geoidParasValue.lonResolution;
            totalRows = geoidParasValue.totalRows;
            totalCols = geoidParasValue.totalCols;
            // The flag array becomes shared with the source object, so a later change to its
            // elements affects both.
            flag = geoidParasValue.flag;
            // The samples are copied into a snapshot before clearing. Without it, passing this
            // object as its own source would empty the list before the copy loop runs.
            ArrayList<Float> source = new ArrayList<Float>(geoidParasValue.buffer);
            // Reuses this object's existing list, so a reference obtained earlier from getBuffer
            // sees the new samples. The list also stays separate from the source's.
            buffer.clear();
            for(int i=0; i<source.size(); i++)
            {
            	buffer.add(source.get(i));
            }
            heightIndicator = geoidParasValue.heightIndicator;
            type = geoidParasValue.type;
            interpMethod = geoidParasValue.interpMethod;
            offsetHgt = geoidParasValue.offsetHgt;
        }
    }
    

	public void setField2(int heightIndicator) 
	{

	}
	

	public boolean isGeoidUsed()
	{
		return isGeoidUsed;
	}

	public void setGeoidUsed(boolean isGeoidUsed)
	{
		this.isGeoidUsed = isGeoidUsed;
	}

	public String getGeoidFormat() 
	{
		return geoidFormat;
	}

	public void setGeoidFormat(String geoidFormat) 
	{
		this.geoidFormat = geoidFormat;
	}

	public String getGeoidModelName()
	{
		return geoidModelName;
	}

	public void setGeoidModelName(String geoidModelName)
	{
		this.geoidModelName = geoidModelName;
	}

	public double getMinLat()
	{
		return minLat;
	}

	public void setMinLat(double minLat) 
	{
		this.minLat = minLat;
	}

	public double getMaxLat()
	{
		return maxLat;
	}

	public void setMaxLat(double maxLat) 
	{
		this.maxLat = maxLat;
	}

	public double getMinLon()
	{
		return minLon;
	}

	public void setMinLon(double minLon)
	{
		this.minLon = minLon;
	}

	public double getMaxLon() 
	{
		return maxLon;
	}

	public void setMaxLon(double maxLon) 
	{
		this.maxLon = maxLon;
	}

	public double getLatResolution() 
	{
		return latResolution;
	}

	public void setLatResolution(double latResolution)
	{
		this.latResolution = latResolution;
	}

	public double getLonResolution()
	{
		return lonResolution;
	}

	public void setLonResolution(double lonResolution)
	{
		this.lonResolution = lonResolution;
	}

	/**
	 * The int count is widened to long on return; getTotalCols does the same.
	 */
	public long getTotalRows() 
	{
		return totalRows;
	}

	public void setTotalRows(int totalRows) 
	{
		this.totalRows = totalRows;
	}

	public long getTotalCols()
	{
		return totalCols;
	}

	public void setTotalCols(int totalCols)
	{
		this.totalCols = totalCols;
	}

	public char[] getFlag()
	{
		return flag;
	}

	public void setFlag(char[] flag)
	{
		this.flag = flag;
	}

	public ArrayList<Float> getBuffer() 
	{
		// Returns the live list, not a copy, so changes made through it alter this object's
		// samples.
		return buffer;
	}

	public void setBuffer(ArrayList<Float> buffer)
	{
		this.buffer = buffer;
	}
	
	public void clearFunc()
	{
		// Empties the sample list in place, so references obtained earlier from getBuffer see it
		// empty too.
		buffer.clear();
	}
	
	public void addFunc(float value)
	{
		// Appends one sample; the order of calls decides its position in the list.
		buffer.add(value);
	}
	
    /**
     * 比较判定
     *
     * @param c
     * @return
     */
    public boolean equalsFlag(char[] c) 
    {
        // The same array reference, including both being null, counts as a match.
        if (flag == c)
        {
            return true;
        }
        else if ((flag == null) || (c == null))
        {
            // At this point exactly one of the two is null.
            return false;
        }
        else if (flag.length != c.length)
        {
            // Arrays of different length never match, even when one is a prefix of the other, such
            // as {'A','B'} and {'A','B','C'}.
            return false;
        }
        else
        {
            for (int i = 0; i < c.length; i++)
            {
                // Returns at the first position where the characters differ.
                if (flag[i] != c[i])
                {
                    return false;
                }
            }
        }
        return true;
    }

	public int getHeightIndicator() 
	{
		return heightIndicator;
	}

	public void setHeightIndicator(int heightIndicator)
	{
		this.heightIndicator = heightIndicator;
	}

	public int getType() 
	{
		return type;
	}

	public void setType(int type) 
	{
		this.type = type;
	}

	public int getInterpMethod() 
	{
		return interpMethod;
	}

	public void setInterpMethod(int interpMethod)
	{
		this.interpMethod = interpMethod;
	}

	public double getOffsetHgt()
	{
		return offsetHgt;
	}

	public void setOffsetHgt(double offsetHgt)
	{
		this.offsetHgt = offsetHgt;
	}
	

}
