/*
 * Unique-value theme wrapper. Each ThemeUniqueItem pairs a value string with a Style and a
 * visibility flag, and the items sit in an indexed native list next to a default Style. List
 * methods forward hTheme unchecked, while the default-style accessors skip the native call when
 * the handle is 0.
 */
package com.android.gis;

/**
 * 单值专题
 * 
 */
public class ThemeUnique extends Theme{
	
		public ThemeUnique() {
			super();
			// Created after super(), so the new native handle replaces the base default of 0.
			hTheme = API.EG_THU_Create();
		}
		
		ThemeUnique(int hTheme) {
			super(hTheme);
		}
	
	/** 获取表达式 */
	public String getExpression() {
		return API.EG_THU_GetExpression(hTheme);
	}

	/** 设置表达式 */
	public void setExpression(String pExpression) {
		API.EG_THU_SetExpression(hTheme, pExpression);
	}

	
	/** 获取单值项个数 */
	public  int getUniqueItemCount(){
		return API.EG_THU_GetUniqueItemCount(hTheme);
	}
	
	/**
	 * 获取指定位置上的单值项
	 * @param nIndex  位置
	 * @return
	 */
	public ThemeUniqueItem getUniqueItemAt(int nIndex) {
		return API.EG_THU_GetUniqueItemAt(hTheme, nIndex);
	}
	/**
	 * 设置指定位置上的单值项
	 * @param nIndex  位置
	 * @return
	 */
	public boolean setUniqueItemAt(int nIndex, ThemeUniqueItem item) {
		return API.EG_THU_SetUniqueItemAt(hTheme, nIndex, item);
	}

	/** 添加单值项 */
	public boolean addUniqueItem(ThemeUniqueItem pItem) {
		return API.EG_THU_AddUniqueItem(hTheme, pItem);
	}

	/** 插入单值项,nIndex不超过分段数 */
	public int insertUniqueItem(int nIndex, ThemeUniqueItem pItem) {
		// Unlike addUniqueItem's boolean, insert and removeAt return an int from native code.
		return API.EG_THU_InsertUniqueItem(hTheme, nIndex, pItem);
	}

	/** 删除指定位置单值项后后面的单值项向前填补 */
	public int removeAt(int nIndex) {
		return API.EG_THU_RemoveAt(hTheme, nIndex);
	}

	/** 删除所有单值项 */
	public  void removeAll(){
		API.EG_THU_RemoveAll(hTheme);
	}
	
	/** 设置专题默认风格 */
	public void SetDefaultStyle(Style style){
		if(hTheme != 0) API.EG_THU_SetDefaultStyle(hTheme, style);
	}
	
	/** 获取专题默认风格 */
	public Style GetDefaultStyle(){
		// A zero handle yields null here, so callers must allow for a missing default style.
		if(hTheme == 0) return null;
		return API.EG_THU_GetDefaultStyle(hTheme);
	}

}
