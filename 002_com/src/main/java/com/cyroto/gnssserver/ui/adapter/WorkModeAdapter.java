/*
 * Shows strings as ItemCheckBoxListView rows whose check box is visible only in multi mode.
 * getView builds or reuses a row and binds the string, then ListViewAdapter records it and calls
 * freshViewContent. That sets the check box and background from the checked set or the single
 * selection, over alternating stripes. setSelection repaints rows through OnClickListener.
 */
package com.cyroto.gnssserver.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.ui.controller.IAdapterController;
import com.cyroto.gnssserver.ui.view.Item.ItemCheckBoxListView;
import com.cyroto.gnssserver.ui.view.Item.ItemCheckBoxListView_;

import java.util.List;

public class WorkModeAdapter extends ListViewAdapter<String> {

	public WorkModeAdapter(Context context, IAdapterController controller, List<String> datas) {
		super(context, controller, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemCheckBoxListView itemView;
		if(convertView == null){
			itemView = ItemCheckBoxListView_.build(context);
			notifyDataSetChanged();
		}else{
			itemView = (ItemCheckBoxListView) convertView;
		}
		itemView.bind(getItem(position));

		return super.getView(position, itemView, parent);
	}
	
	@Override
	public boolean freshViewContent(int position, View v, boolean isSelectd) {

		boolean bRet = false;
		if (position >= 0 && position <= getCount()) {
			
			
			ItemCheckBoxListView itemView = (ItemCheckBoxListView) v;
			// unselectBackground is shared, so each row's stripe color is set here before use.
			unselectBackground = position % 2 == 0 ? R.color.bg_list_even : R.color.bg_list_odd;
			if (mbShowCheck) {
				itemView.getCheckBox().setVisibility(View.VISIBLE);
				// The check box mirrors membership in mSetChecked, so a recycled row shows the
				// state of its new item.
				itemView.getCheckBox().setChecked(isSelectd);
				itemView.setBackgroundResource(isSelectd ? selectBackground : unselectBackground);
			} else {
				// In single mode the box is hidden and only the row at mLastSelectedPos is
				// highlighted.
				itemView.getCheckBox().setVisibility(View.GONE);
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
			CheckBox cb = ((ItemCheckBoxListView) v).getCheckBox();
			// isSelectd is the state before setSelection toggled the item, so the box and
			// background take the opposite state.
			cb.setChecked(!isSelectd);
			
			v.setBackgroundResource(isSelectd ? unselectBackground:selectBackground);
		} else {

			// In single mode isSelectd tells whether this row is now the selected one.
			v.setBackgroundResource(isSelectd ? selectBackground : unselectBackground);
		}

		return true;
	}

	@Override
	public boolean changeMultiView(boolean isMultiMode) {
		
		// Nothing to do here; check box visibility follows mbShowCheck at the next
		// freshViewContent.
		return true;
	}
}
