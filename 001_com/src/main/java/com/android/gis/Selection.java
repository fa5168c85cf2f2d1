package com.android.gis;

/**
 * Wraps a native selection handle. A handle of 0 makes most methods return early.
 */
public class Selection {
	
	int hSelection = 0;
	public Selection() {
	}
	Selection(int hSelection) {
		this.hSelection = hSelection;
	}
	/**
     * 根据数据集创建选择集
     * @param pRecordset 数据集
     * @return boolean
     */
	public boolean FromRecordset(Recordset pRecordset) {
		// This method has no handle check, and pRecordset must be non-null.
		return API.EG_S_FromRecordset(hSelection, pRecordset.hRecordset);
	}
	/**
     * 根据选择集创建数据集
     * @return Recordset
     */
	public Recordset ToRecordset() {
		// Returns null both when there is no selection and when the native layer returns a 0
		// handle.
		if(hSelection == 0)return null;
		int hRecordset = API.EG_S_ToRecordset(hSelection);
		Recordset rs = null;
		if(hRecordset!=0 )
		{
			rs = new Recordset(hRecordset);
		}
		return rs;
	}
	/**
     * 移除所有记录
     */
	public void RemoveAll() {
		if(hSelection==0)return;
		API.EG_S_RemoveAll(hSelection);
	}
	/**
     * 获取选择集的记录条数
     * @return int
     */
	public int GetSize() {
		// Returns -1 rather than 0 without a handle, so callers can tell it apart from an empty
		// selection.
		if(hSelection == 0)return -1;
		return API.EG_S_GetSize(hSelection);
	}
	
	/**
     * 设置选择集风格是否使用用户自定义风格
     * @param bCustom 是否使用用户自定义风格
     */
	public void setCustomStyle(boolean bCustom)  {
		if(hSelection == 0)return;
		API.EG_S_SetCustomStyle(hSelection, bCustom);
	}
	/**
     * 判断选择集是否使用了用户自定义风格
     * @return boolean
     */
	public boolean hasCustomStyle() {
		if(hSelection == 0)return false;
		return API.EG_S_HasCustomStyle(hSelection);
	}
	/**
     * 设置选择集风格
     * @param style 选择集风格
     */
	public void setStyle(Style style) {
		if(hSelection == 0)return;
		
		API.EG_S_SetStyle(hSelection, style);
	}
	/**
     * 获取选择集风格
     * @return Style
     */
	public Style getStyle()  {
		if(hSelection ==0)return null;
		return API.EG_S_GetStyle(hSelection);
	}
	/**
     * 向选择集中添加指定ID的记录
     * @param unID 添加指定ID值
     * @return int
     */
	public int add(int unID) {
		// -1 is the no-handle result. Other values come from the native add.
		if(hSelection == 0) return -1;
		return API.EG_S_Add(hSelection, unID);
	}
	/**
     * 移除给定位置的记录项
     * @param nIndex 给点位置
     * @return int
     */
	public int removeAt(int nIndex) {
		if(hSelection == 0)return -1;
		return API.EG_S_RemoveAt(hSelection, nIndex);
	}
	/**
     * 插入指定ID的记录到给定的位置
     * @param nIndex 给定的位置
     * @param unID 记录ID号
     */
	public void insertAt(int nIndex, int unID) {
		if(hSelection == 0)return;
		API.EG_S_InsertAt(hSelection, nIndex, unID);
	}
	/**
     * 设置给定位置的记录ID框
     * @param nIndex 给定的位置
     * @param unID 记录ID号
     */
	public void setAt(int nIndex, int unID) {
		if(hSelection == 0)return;
		API.EG_S_SetAt(hSelection, nIndex, unID);
	}
	/**
     * 获取选择集中指定位置的记录ID号
     * @param nIndex 给定的位置
     * @return int
     */
	public int getAt(int nIndex) {
		// -1 here means no handle. It is not a record ID.
		if(hSelection == 0)return -1;
		return API.EG_S_GetAt(hSelection, nIndex);
	}

}
