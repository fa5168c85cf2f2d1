/*
 * Shows AddressInfoEx entries as ItemIpPortListView rows. getView builds or reuses a row and binds
 * the item, then ListViewAdapter records the view and calls freshViewContent, which colors it for
 * selection over alternating stripes. setSelection repaints rows through OnClickListener.
 */
package com.cyroto.gnssserver.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.data.AddressInfoEx;
import com.cyroto.gnssserver.ui.controller.IAdapterController;
import com.cyroto.gnssserver.ui.view.Item.ItemIpPortListView;
import com.cyroto.gnssserver.ui.view.Item.ItemIpPortListView_;

import java.util.List;

public class IpPortAdapter extends ListViewAdapter<AddressInfoEx> {



	public IpPortAdapter(Context context, IAdapterController controller, List<AddressInfoEx> datas) {
		super(context, controller, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemIpPortListView itemView;
		if(convertView == null){
			itemView = ItemIpPortListView_.build(context);
			notifyDataSetChanged();
		}else{
			itemView = (ItemIpPortListView) convertView;
		}
		itemView.bind(getItem(position));

		// The parent stripes the row, records it under its position and triggers freshViewContent.
		return super.getView(position, itemView, parent);
	}
	
	@Override
	public boolean freshViewContent(int position, View v, boolean isSelectd) {

		boolean bRet = false;
		if (position >= 0 && position <= getCount()) {
			ItemIpPortListView itemView = (ItemIpPortListView) v;
			// unselectBackground is a shared field, so the stripe color is recomputed for each row
			// before use.
			unselectBackground = position % 2 == 0 ? R.color.bg_list_even : R.color.bg_list_odd;
			if (mbShowCheck) {

				itemView.setBackgroundResource(isSelectd ? selectBackground : unselectBackground);
			} else {

				// In single mode only the row at mLastSelectedPos is highlighted; isSelectd is
				// ignored.
				v.setBackgroundResource(position == mLastSelectedPos ? selectBackground : unselectBackground);
			}
			bRet = true;
		}

		return bRet;
	}

	@Override
	public boolean OnClickListener(View v, int position, boolean isSelectd) {
		unselectBackground = position % 2 == 0 ? R.color.bg_list_even : R.color.bg_list_odd;
		if (mbShowCheck) {
			v.setBackgroundResource(isSelectd ? unselectBackground : selectBackground);
		} else {

			v.setBackgroundResource(isSelectd ? selectBackground : unselectBackground);
		}

		return true;
	}

	@Override
	public boolean changeMultiView(boolean bCheckMode) {
		// Rows need no change here because this layout has no check box.
		return true;
	}

}
