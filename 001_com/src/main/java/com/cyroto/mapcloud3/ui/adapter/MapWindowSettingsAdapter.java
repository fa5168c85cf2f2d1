/*
 * Shows map window settings as rows with a label and a value, each drawn from a
 * MapWindowSettingItem that the inherited controller supplies by position.
 */
package com.cyroto.mapcloud3.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.cyroto.mapcloud3.config.data.MapWindowSettingItem;
import com.cyroto.mapcloud3.ui.controller.IAdapterController;
import com.cyroto.mapcloud3.ui.view.ListViewItemEndWithIconView;
import com.cyroto.mapcloud3.ui.view.ListViewItemEndWithIconView_;

public class MapWindowSettingsAdapter extends MapCloudAdapter {

	public MapWindowSettingsAdapter(IAdapterController controller) {
		super(controller);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListViewItemEndWithIconView view = null;
		if (null == convertView) {
			// New rows are built with the parent's context, since this adapter stores none of its
			// own.
			view = ListViewItemEndWithIconView_.build(parent.getContext());
		} else {
			view = (ListViewItemEndWithIconView) convertView;
		}
		// The item is fetched and cast twice. Any item that is not a MapWindowSettingItem throws
		// ClassCastException here.
		view.bind(((MapWindowSettingItem) controller.getListItem(position))
				.getLabel(), ((MapWindowSettingItem) controller
				.getListItem(position)).getValue());
		return view;
	}
}
