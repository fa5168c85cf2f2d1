/*
 * Wraps a symbol library handle; loading from a file returns false when the handle is 0.
 */
package com.android.gis;

/**
 * 符号库
 */
public class SymbolLib {
	int hSymbolLib = 0;

	SymbolLib(int hSymbolLib) {
		this.hSymbolLib = hSymbolLib;
	}

	/** 从文件加载符号库 */
	public boolean LoadFromFile(String strFile) {
		return hSymbolLib != 0 && API.EG_SL_LoadFromFile(hSymbolLib, strFile);
	}
}
