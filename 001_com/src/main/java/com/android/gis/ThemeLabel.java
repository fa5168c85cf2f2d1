/*
 * Label theme wrapper. The public constructor creates a new native label theme, while the package
 * constructor adopts an existing handle, as createTheme does.
 */
package com.android.gis;

/**
 * 标签专题
 */
public class ThemeLabel extends Theme {

	public ThemeLabel() {
		super();
		// Created after super(), so the new native handle replaces the base default of 0.
		hTheme = API.EG_THL_Create();
	}

	ThemeLabel(int hTheme) {
		super(hTheme);
	}

	/** 启用冲突避免 */
	public void setAutoAvoid(boolean bAutoAvoid) {
		API.EG_THL_SetAutoAvoid(hTheme, bAutoAvoid);
	}

	/** 冲突避免是否有效 */
	public boolean isAutoAvoid() {
		return API.EG_THL_IsAutoAvoid(hTheme);
	}

	/** 获取标签表达式 */
	public String getExpression() {
		return API.EG_THL_GetExpression(hTheme);
	}

	/** 设置标签表达式 */
	public void setExpression(String pExpression) {
		API.EG_THL_SetExpression(hTheme, pExpression);
	}

	/** 获取标签风格 */
	public TextStyle getLabelStyle() {
		return API.EG_THL_GetLabelStyle(hTheme);
	}

	/** 设置标签风格 */
	public void setLabelStyle(TextStyle LabelStyle) {
		API.EG_THL_SetLabelStyle(hTheme, LabelStyle);
	}

}
