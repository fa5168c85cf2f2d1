/*
 * Base wrapper for a native theme handle. createTheme reads the native type code and builds the
 * matching subclass. It returns null for a zero handle or for any type other than unique, range or
 * label. The public methods here pass hTheme straight through without a zero check.
 */
package com.android.gis;

public class Theme {

	/** 空专题 */
	public final static int THEME_NONE = 0;
	/** 单值专题 */
	public final static int THEME_UNQUE = 1;
	/** 分段专题 */
	public final static int THEME_RANGE = 2;
	/** 标签专题 */
	public final static int THEME_LABEL = 7;

	int hTheme;

	public Theme() {
	}

	Theme(int hTheme) {
		this.hTheme = hTheme;
	}

	/** 创建主题类型 */
	static Theme createTheme(int hTheme) {
		Theme theme = null;
		if (hTheme == 0)
			return null;
		int nType = API.EG_TH_GetType(hTheme);
		switch (nType) {
		case Theme.THEME_UNQUE:
			theme = new ThemeUnique(hTheme);
			break;
		case Theme.THEME_RANGE:
			theme = new ThemeRange(hTheme);
			break;
		case Theme.THEME_LABEL:
			theme = new ThemeLabel(hTheme);
			break;
		// Unknown codes, including THEME_NONE, land here and leave theme null.
		default:
			break;
		}
		return theme;
	}

	/** 专题是否有效 */
	public boolean isValid(){
		return API.EG_TH_IsValid(hTheme);
	}
	
	/** 获取主题的类型 */
	public int getType(){
		return API.EG_TH_GetType(hTheme);
	}
	
	/** 获取专题名称 */
	public String getCaption(){
		return API.EG_TH_GetCaption(hTheme);
	}
	
	/** 设置专题名称 */
	public void setCaption(String pCaptionName){
		API.EG_TH_SetCaption(hTheme, pCaptionName);
	}
	
	/** 删除专题 */
	public boolean delete() {
		return API.EG_TH_Delete(hTheme);
	}

}
