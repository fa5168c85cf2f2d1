/*
 * Range theme: mRangeSplitValues stays sorted, and items holds one style per range, with the item
 * after split i at i+1.
 */
package com.cyroto.mapcloud3.config.data;

import java.util.ArrayList;
import java.util.Collections;

public class ThemeRange extends Theme {
	public double max;
	public double min;

	public ArrayList<UniqueItem> items = new ArrayList<>();
	public ArrayList<Double> mRangeSplitValues = new ArrayList<>();

	/**
	 * E.g. splits [10,30] plus 20: after sorting its index is 1, and a copy of items[1] is
	 * inserted at 2.
	 */
	public void addSplitValue(double splitValue) {
		//非重复继续
		if(!mRangeSplitValues.contains(splitValue)) {
			mRangeSplitValues.add(splitValue);
			Collections.sort(mRangeSplitValues);
			int index = mRangeSplitValues.indexOf(splitValue);
			UniqueItem item = new UniqueItem();
			item.copy(items.get(index));
			items.add(index + 1, item);
		}
	}

	public void deleteSplitValue(double splitValue) {
		//存在才删除
		if(mRangeSplitValues.contains(splitValue)) {
			int index = mRangeSplitValues.indexOf(splitValue);
			mRangeSplitValues.remove(index);
			// Dropping items[index+1] leaves the lower neighbour's style covering the merged
			// range.
			items.remove(index + 1);
		}
	}
}
