/*
 * Range theme wrapper. On the native side it keeps two indexed lists, break values and per-range
 * Styles, each edited through parallel get, set, add, insert and remove calls. Every method
 * forwards hTheme without a zero check, so a zero handle reaches native code as is.
 */
package com.android.gis;

public class ThemeRange extends Theme {

	public ThemeRange() {
		super();
		hTheme = API.EG_THR_Create();
	}

	ThemeRange(int hTheme) {
		super(hTheme);
	}

	/** 获取专题表达式 */
	public String getExpression() {
		// The expression lives on the native theme and is read back from it each time; this class
		// caches nothing besides the handle.
		return API.EG_THR_GetExpression(hTheme);
	}

	/** 设置专题表达式 */
	public void setExpression(String pExpression) {
		API.EG_THR_SetExpression(hTheme, pExpression);
	}

	/** 获取分段点个数 */
	public int getRangeValueCount() {
		return API.EG_THR_GetRangeValueCount(hTheme);
	}

	/** 分段项个数 */
	public int getRangeItemCount() {
		return API.EG_THR_GetRangeItemCount(hTheme);
	}

	/** 获取指定位置分点值 */
	public double getRangeValueAt(int nIndex) {
		// nIndex addresses the break-value list, which is indexed apart from the item list used by
		// getRangeItemAt.
		return API.EG_THR_GetRangeValueAt(hTheme, nIndex);
	}

	/** 设置指定位置分段值 */
	public boolean setRangeValueAt(int nIndex, double dValue) {
		// Set, add, insert and remove report success only through the native boolean, and no
		// exception is raised here, so callers must check it.
		return API.EG_THR_SetRangeValueAt(hTheme, nIndex, dValue);
	}

	/** 获取指定位置分段项风格 */
	public Style getRangeItemAt(int nIndex) {
		return API.EG_THR_GetRangeItemAt(hTheme, nIndex);
	}

	/** 设置指定位置分段项风格 */
	public boolean setRangeItemAt(int nIndex, Style pStyle) {
		return API.EG_THR_SetRangeItemAt(hTheme, nIndex, pStyle);
	}

	/**
	 * 添加分段点 例：添加值20后,再添加10,都为分段项; 以20为分点情况下,当要素值大于20会为一个分段项和20一个分段项,
	 * 小于20为一个分段项 以10为分点情况下,当要素值小于10为一个分段项,值大于10小于
	 * 20为一个分段项,大于20为一个分段项,所以有3个分段项
	 */
	public boolean addRangeValue(double dValue) {
		return API.EG_THR_AddRangeValue(hTheme, dValue);
	}

	/**
	 * 添加分段项 例：添加值20后,再添加10,都为分段项; 以20为分点情况下,当要素值大于20会为一个分段项和20一个分段项,
	 * 小于20为一个分段项 以10为分点情况下,当要素值小于10为一个分段项,值大于10小于
	 * 20为一个分段项,大于20为一个分段项,所以有3个分段项
	 */
	public boolean addRangeItem(Style pStyle) {
		return API.EG_THR_AddRangeItem(hTheme, pStyle);
	}

	/**
	 * 在任意位置插入分段点 例：添加值20后,再添加10,都为分段项; 以20为分点情况下,当要素值大于20会为一个分段项和20一个分段项,
	 * 小于20为一个分段项 以10为分点情况下,当要素值小于10为一个分段项,值大于10小于
	 * 20为一个分段项,大于20为一个分段项,所以有3个分段项
	 */
	public boolean insertRangeValue(int nIndex, double dValue) {
		return API.EG_THR_InsertRangeValue(hTheme, nIndex, dValue);
	}

	/**
	 * 在任意位置插入分段项 例：添加值20后,再添加10,都为分段项; 以20为分点情况下,当要素值大于20会为一个分段项和20一个分段项,
	 * 小于20为一个分段项 以10为分点情况下,当要素值小于10为一个分段项,值大于10小于
	 * 20为一个分段项,大于20为一个分段项,所以有3个分段项
	 */
	public boolean insertRangeItem(int nIndex, Style pStyle) {
		return API.EG_THR_InsertRangeItem(hTheme, nIndex, pStyle);
	}

	/**
	 * 删除任意位置分段点
	 */
	public boolean removeRangeValueAt(int nIndex) {
		return API.EG_THR_RemoveRangeValueAt(hTheme, nIndex);
	}

	/**
	 * 删除任意位置分段项
	 */
	public boolean removeRangeItemAt(int nIndex) {
		return API.EG_THR_RemoveRangeItemAt(hTheme, nIndex);
	}

	/**
	 * 删除所有分段点,默认只有一个分段项显示不能删除
	 */
	public void removeAll() {
		// Unlike the other editing calls, this one returns no success flag.
		API.EG_THR_RemoveAll(hTheme);
	}

}
