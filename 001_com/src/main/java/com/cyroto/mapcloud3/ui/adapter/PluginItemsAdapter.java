/*
 * Lists installed plugins, asking IPluginListController by position for each row's icon, display
 * name, APK name, package name and supported data types. Count, item and id are also taken
 * straight from the controller, and rows alternate between even and odd background selectors.
 */
package com.cyroto.mapcloud3.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.ui.interfaces.IPluginListController;
import com.cyroto.mapcloud3.ui.view.PluginItemView;
import com.cyroto.mapcloud3.ui.view.PluginItemView_;

public class PluginItemsAdapter extends BaseAdapter {
	IPluginListController controller;
	Context context;

	public PluginItemsAdapter(IPluginListController controller, Context context) {
		this.controller = controller;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PluginItemView view = null;
		if (null == convertView) {
			view = PluginItemView_.build(context);
		} else {
			view = (PluginItemView) convertView;
		}
		// All five values are requested from the controller on every bind. The icon, name and
		// data-type lookups also receive the context.
		view.bind(this.controller.getAppIcon(position, context), this.controller.getAppName(position, context),
				this.controller.getApkName(position), this.controller.getPackageName(position),
				this.controller.getSupportDateType(position, context));

		// Even positions use the even selector and odd positions the odd one, as in the other list
		// adapters.
		if (position % 2 == 0) {
			view.setBackgroundResource(R.drawable.selector_iv_bg_even);
		} else {
			view.setBackgroundResource(R.drawable.selector_iv_bg_odd);
		}
		return view;
	}

	@Override
	public int getCount() {
		// The controller alone decides the row count, so it must agree with the positions the
		// getters above accept.
		return this.controller.getListCount();
	}

	@Override
	public Object getItem(int position) {
		return this.controller.getListItem(position);
	}

	@Override
	public long getItemId(int position) {
		return this.controller.getListItemId(position);
	}
}
