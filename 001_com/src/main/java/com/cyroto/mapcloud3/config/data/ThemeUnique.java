/*
 * Unique-value theme: Items and mUniqueValues are parallel lists, so the style at index i belongs
 * to the value at i.
 */
package com.cyroto.mapcloud3.config.data;

import java.util.ArrayList;

public class ThemeUnique extends Theme {
	public ArrayList<UniqueItem> Items = new ArrayList<>();
	public ArrayList<String> mUniqueValues = new ArrayList<>();
	public UniqueItem mDefaultStyle = new UniqueItem();

	public void addUniqueValue(String value) {
		if(mUniqueValues == null) {
			return;
		}

		//非重复继续
		if(!mUniqueValues.contains(value)) {
			// New values are appended, so each new style, a copy of mDefaultStyle, goes at the
			// end; exact duplicates are ignored.
			mUniqueValues.add(value);
			int index = mUniqueValues.indexOf(value);
			UniqueItem item = new UniqueItem();
			item.copy(mDefaultStyle);
			Items.add(index, item);
		}
	}

	public void removeUniqueValue(String value) {
		if(mUniqueValues == null){
			return;
		}

		if(mUniqueValues.contains(value)) {
			int index = mUniqueValues.indexOf(value);
			// Both lists lose the same index, keeping them aligned.
			mUniqueValues.remove(index);
			Items.remove(index);
		}
	}
}
