package com.android.gis;

import java.util.Date;

/**
 * Wraps a native recordset handle. A handle of 0 means no recordset: every method then returns
 * false, 0 or null and never calls the native layer.
 */
public class Recordset {
	
	/**
	 * Stays 0 for instances made with the public constructor, so those instances do nothing.
	 */
	int hRecordset = 0;

	public Recordset() {
	}
	
	/**
	 * Takes a handle that already exists, as Selection.ToRecordset does with a nonzero value.
	 */
	Recordset(int hRecordset) {
		this.hRecordset = hRecordset;
	}
	
    /**
     * 判断数据集是否到达最后位置
     * @return boolean
     */
    public boolean IsEOF() {
        // With no handle this returns false, not true. A loop that stops only when IsEOF is true
        // would never end here, so also check what MoveNext returns or what GetRecordCount gives.
        if (hRecordset == 0) {
            return false;
        } else {
            return API.EG_RS_IsEOF(hRecordset);
        }
    }
    /**
     * 将数据集的记录指针移动到第一条记录
     * @return boolean
     */
    public boolean MoveFirst() {
        if (hRecordset == 0) {
            return false;
        } else {
            return API.EG_RS_MoveFirst(hRecordset);
        }
    }
    /**
     * 将数据集的记录指针移动到下一条记录
     * @return boolean
     */
    public boolean MoveNext() {
        if (hRecordset == 0) {
            return false;
        } else {
            return API.EG_RS_MoveNext(hRecordset);
        }
    }
    /**
     * 移动数据集记录指针到给定的记录号
     * @param nPos 给定的记录号
     * @return boolean
     */
    public boolean MoveTo(int nPos) {
        // nPos goes to the native layer unchecked. Its range and base come from there.
        if (hRecordset == 0) {
            return false;
        } else {
            return API.EG_RS_MoveTo(hRecordset, nPos);
        }
    }
    /**
     * 获取数据集存在的记录总数
     * @return int
     */
    public int GetRecordCount() {
        if (hRecordset == 0) {
            return 0;
        } else {
            return API.EG_RS_GetRecordCount(hRecordset);
        }
    }
    /**
     * 获取字段的个数
     * @return int
     */
    public int GetFieldCount() {
        if (hRecordset == 0) {
            return 0;
        } else {
            return API.EG_RS_GetFieldCount(hRecordset);
        }
    }
    /**
     * 获取指定位置字段信息
     * @param nFieldIndex 字段号
     * @return FieldInfo 字段信息
     */
    public FieldInfo GetFieldInfoAt(int nFieldIndex) {
        if (hRecordset == 0) {
            return null;
        } else {
            return API.EG_RS_GetFieldInfoAt(hRecordset, nFieldIndex);
        }
    }
    /**
     * 字段对应的布尔值
     * @param strFieldName 字段名
     * @return boolean
     */
    public boolean GetFieldValueBool(final String strFieldName) {
        // Without a handle the getters return false, 0 or null. A stored false or zero looks the
        // same as no recordset, so check the handle state separately when that matters.
        if (hRecordset == 0) {
            return false;
        } else {
            return API.EG_RS_GetFieldValueBool(hRecordset, strFieldName);
        }
    }
    /**
     * 设置字段对应的布尔值
     * @param strFieldName 字段名
     * @param bValue 字段对应的布尔值
     * @return boolean
     */
    public boolean SetFieldValueBool(final String strFieldName, boolean bValue) {
        if (hRecordset == 0) {
            return false;
        } else {
            return API.EG_RS_SetFieldValueBool(hRecordset, strFieldName, bValue);
        }
    }
    /**
     * 根据字段名，获取字段对应的字符值
     * @param strFieldName 字段名
     * @return char
     */
    public char GetFieldValueByte(final String strFieldName) {
        // The native byte value is returned as a Java char, and 0 is returned when there is no
        // handle.
        if (hRecordset == 0) {
            return 0;
        } else {
            return API.EG_RS_GetFieldValueByte(hRecordset, strFieldName);
        }
    }

    /**
     * 设置字段对应的字符值
     * @param strFieldName 字段名
     * @param cValue 字段对应的字符值
     * @return boolean
     */
    public boolean SetFieldValueByte(final String strFieldName, char cValue)
    {
        if(hRecordset == 0)
            return false;
        return API.EG_RS_SetFieldValueByte(hRecordset, strFieldName, cValue);
    }
    /**
     * 获取字段对应的整型值
     * @param strFieldName 字段名
     * @return int
     */
    public int GetFieldValueInt(final String strFieldName) {
        if (hRecordset == 0)
            return 0;
        return API.EG_RS_GetFieldValueInt(hRecordset, strFieldName);
    }
    /**
     * 设置字段对应的整型值
     * @param strFieldName 字段名
     * @param iValue 字段对应的整型值
     * @return boolean
     */
    public boolean SetFieldValueInt(final String strFieldName, int iValue) {
        if (hRecordset == 0)
            return false;
        return API.EG_RS_SetFieldValueInt(hRecordset, strFieldName, iValue);
    }
    /**
     * 获取字段对应的浮点型值
     * @param strFieldName 字段名
     * @return double
     */
    public double GetFieldValueDouble(final String strFieldName) {
        if (hRecordset == 0)
            return 0;
        return API.EG_RS_GetFieldValueDouble(hRecordset, strFieldName);
    }
    /**
     * 设置字段对应的浮点型值
     * @param strFieldName 字段名
     * @param dValue 字段对应的浮点型值
     * @return boolean
     */
    public boolean SetFieldValueDouble(final String strFieldName, double dValue) {
        if (hRecordset == 0)
            return false;
        return API.EG_RS_SetFieldValueDouble(hRecordset, strFieldName, dValue);
    }
    /**
     * 根据字段名，获取字段对应的单精度浮点值
     * @param strFieldName 字段名
     * @return float
     */
    public float GetFieldValueFloat(final String strFieldName) {
        if (hRecordset == 0)
            return 0;
        return API.EG_RS_GetFieldValueFloat(hRecordset, strFieldName);
    }
    /**
     * 设置字段对应的单精度浮点值
     * @param strFieldName 字段名
     * @param fValue 字段对应的单精度浮点值
     * @return boolean
     */
    public boolean SetFieldValueFloat(final String strFieldName, float fValue){
        if (hRecordset == 0)
            return false;
        return API.EG_RS_SetFieldValueFloat(hRecordset, strFieldName, fValue);
    }
    /**
     * 获取字段对应的字符串值
     * @param strFieldName 字段名
     * @return String
     */
    public String GetFieldValueString(final String strFieldName) {
        // Here null can mean either no handle or whatever the native layer returns for the field.
        if (hRecordset == 0)
            return null;
        return API.EG_RS_GetFieldValueString(hRecordset, strFieldName);
    }
    /**
     * 设置字段对应的字符串值
     * @param strFieldName 字段名
     * @param strFieldVal  字段对应的字符串值
     * @return boolean
     */
    public boolean SetFieldValueString(final String strFieldName, final String strFieldVal) {
        if (hRecordset == 0)
            return false;
        return API.EG_RS_SetFieldValueString(hRecordset, strFieldName, strFieldVal);
    }
    /**
     * 获取字段对应的日期时间
     * @param strFieldName 字段名
     * @return Date
     */
    public Date GetFieldValueDate(final String strFieldName){
        if (hRecordset == 0)
            return null;
        return API.EG_RS_GetFieldValueDate(hRecordset, strFieldName);
    }
    /**
     * 设置字段对应的日期时间
     * @param strFieldName 字段名
     * @param dtFieldVal 字段对应的日期时间
     * @return boolean
     */
    public boolean SetFieldValueDate(final String strFieldName, final Date dtFieldVal){
        if (hRecordset == 0)
            return false;
        return API.EG_RS_SetFieldValueDate(hRecordset, strFieldName, dtFieldVal);
    }
    /**
     * 获取数据集当前记录的ID号
     * @return int
     */
    public int GetID() {
        if (hRecordset == 0)
            return 0;
        return API.EG_RS_GetID(hRecordset);
    }
    /**
     * 获取数据集当前记录的空间对象
     * @return Geometry
     */
    public Geometry GetGeometry() {
        if (hRecordset == 0)
            return null;
        // The native reference is wrapped by Geometry.createGeometry. What a 0 reference turns
        // into is decided there.
        int pRef = API.EG_RS_GetGeometry(hRecordset);
        return Geometry.createGeometry(pRef);
    }
    /**
     * 设置数据集当前记录的空间对象
     * @param geo 空间对象
     * @return boolean
     */
    public boolean SetGeometry(Geometry geo) {
        if (hRecordset == 0)
            return false;
        // geo is dereferenced directly, so passing null throws NullPointerException.
        return API.EG_RS_SetGeometry(hRecordset, geo.hGeometry);
    }
    /**
     * 在数据集中添加一空记录，添加的记录为当前记录
     * @param geo 空间对象
     * @return int
     */
    public int AddNew(Geometry geo) {
        if (hRecordset == 0)
            return 0;
        // A null geometry is passed as handle 0, so the new record is added without a spatial
        // object.
        int hRef = 0;
        if (geo != null)
            hRef = geo.hGeometry;
        return API.EG_RS_AddNew(hRecordset, hRef);
    }
    /**
     * 删除当前记录
     * @return boolean
     */
    public boolean delete() {
        if (hRecordset == 0)
            return false;
        return API.EG_RS_Delete(hRecordset);
    }
    /**
     * 删除所有的记录
     * @return boolean
     */
    public boolean deleteAll() {
        if (hRecordset == 0)
            return false;
        return API.EG_RS_DeleteAll(hRecordset);
    }
    /**
     * 编缉当前数据集
     * @return boolean
     */
    public boolean edit() {
        if (hRecordset == 0)
            return false;
        return API.EG_RS_Edit(hRecordset);
    }
    /**
     * 更新当前数据集
     * @return int
     */
    public int update() {
        // Returns 0 when there is no handle. Any other result comes straight from the native
        // update.
        if (hRecordset == 0)
            return 0;
        return API.EG_RS_Update(hRecordset);
    }
}
