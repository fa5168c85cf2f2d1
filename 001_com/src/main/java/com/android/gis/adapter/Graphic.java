/*
 * Holds what is drawn for one graphic: a geometry, a symbol, an attribute map, a uid and a draw
 * order. Fields are plain references with no copying or validation.
 */
package com.android.gis.adapter;

import com.android.gis.adapter.geometry.Geometry;
import com.android.gis.adapter.symbol.Symbol;

import java.util.HashMap;
import java.util.Map;

/**
 * 图形：几何对象、符号和属性。uid 由 GraphicsLayer.addGraphic 设置。
 */
public class Graphic {
	private Geometry geometry;
	private Symbol symbol;
	/**
	 * Starts empty; setAttributs replaces the whole map with the caller's instance instead of
	 * merging into it.
	 */
	private Map<String, Object> attributes = new HashMap<String, Object>();
	private int uid;
	private int drawOrder;

	public Graphic(Geometry geometry, Symbol symbol) {
		this.geometry = geometry;
		this.symbol = symbol;
	}

	public Geometry getGeometry() {
		return geometry;
	}

	public void setGeometry(Geometry geometry) {
		this.geometry = geometry;
	}

	public Symbol getSymbol() {
		return symbol;
	}

	public void setSymbol(Symbol symbol) {
		this.symbol = symbol;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public int getDrawOrder() {
		return drawOrder;
	}

	public void setDrawOrder(int drawOrder) {
		this.drawOrder = drawOrder;
	}

	/**
	 * The map is stored as given, so later changes the caller makes to it show through here.
	 */
	public void setAttributs(Map<String, Object> attributes) {
		this.attributes = attributes;
	}
}
