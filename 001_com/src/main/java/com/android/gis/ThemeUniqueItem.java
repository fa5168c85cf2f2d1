/*
 * Value object for one unique-theme entry. The constructor fills every field, so equals can
 * dereference value and style without null checks.
 */
package com.android.gis;

/**
 * 单值专题项
 */
public class ThemeUniqueItem {
	/** 单值项值 */
	public String value;
	/** 单值项风格 */
	public Style style;
	/** 该单值项下符号是否可见 */
	public boolean isVisible;

	public ThemeUniqueItem() {
		value = "";
		style = new Style();
		isVisible = true;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof ThemeUniqueItem) {
			ThemeUniqueItem item = (ThemeUniqueItem) obj;
			// Styles are compared field by field through Style.equals.
			if (this.value.equals(item.value)
                && this.style.equals(item.style)
                && this.isVisible == item.isVisible) {
				return true;
			} else
				return false;
		} else
			return false;
	}

}
