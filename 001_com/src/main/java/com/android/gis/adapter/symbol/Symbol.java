package com.android.gis.adapter.symbol;

/**
 * 符号类<BR>
 * <b>引用参考：</b> <BR>
 * {@link
 * com.android.gis.adapter.symbol.FillSymbol},{@link
 * com.android.gis.adapter.symbol.LineSymbol},{@link
 * com.android.gis.adapter.symbol.MarkerSymbol}
 */
public interface Symbol {
	/** 获得符号类型 */
	public String getType();

	/**
	 * Each implementation shown returns a new instance; callers must handle the checked Exception.
	 */
	public Symbol copy() throws Exception;
}
