/*
 * Spinner adapter whose count, items and ids come from an IAdapterController. getView returns the
 * given view unchanged, so it creates no views and returns null when no view is passed.
 */
package com.cyroto.gnssserver.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyroto.gnssserver.ui.controller.IAdapterController;

public class MySpinnerAdapter extends BaseAdapter{

	IAdapterController controller;
	public MySpinnerAdapter(IAdapterController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public int getCount() {
		return controller.getListCount();
	}

	@Override
	public Object getItem(int position) {
		return controller.getListItem(position);
	}

	@Override
	public long getItemId(int position) {
		return controller.getListItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}
	

}
