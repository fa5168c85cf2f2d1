/*
 * Gives list adapters their count, items and ids from an IAdapterController and stripes rows:
 * getView only colors the given view, even positions with bg_list_even and odd with bg_list_odd.
 * Subclasses create the view first and then call this method.
 */
package com.cyroto.gnssserver.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.ui.controller.IAdapterController;

public abstract class GnssServerAdapter extends BaseAdapter {

	IAdapterController controller;
	final int evenBackgroundColorId = R.color.bg_list_even;
	final int oddBackgroundColorId = R.color.bg_list_odd;
	
	public GnssServerAdapter(IAdapterController controller) {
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
		// A null view is returned as null with no coloring.
		if(convertView != null){
			if(position % 2 == 0){
				convertView.setBackgroundColor(parent.getResources().getColor(evenBackgroundColorId));
			}else{
				convertView.setBackgroundColor(parent.getResources().getColor(oddBackgroundColorId));
			}
		}
		return convertView;
	}
	

}
