/*
 * Simple label and value pair; both start as empty strings, so the getters return "" until a value
 * is set.
 */
package com.cyroto.mapcloud3.config.data;

/**
 * 地图窗口设置项（标签与值）
 */
public class MapWindowSettingItem {
	String mLabel = "";
	String mValue = "";

	public String getLabel() {
		return mLabel;
	}

	public String getValue() {
		return mValue;
	}

	public void setLabel(String label) {
		mLabel = label;
	}

	public void setValue(String value) {
		mValue = value;
	}
}
