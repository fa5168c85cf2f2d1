/*
 * Abstract list adapter that forwards count, item and id lookups to an IAdapterController.
 * Subclasses supply their own row views through getView. The default getView only restyles a
 * recycled view and otherwise returns null.
 */
package com.cyroto.mapcloud3.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.ui.controller.IAdapterController;

public abstract class MapCloudAdapter extends BaseAdapter {
    /**
     * The controller is package-visible so subclasses in this package can read items directly.
     */
    IAdapterController controller;

    public MapCloudAdapter(IAdapterController controller) {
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
        // When convertView is null, nothing is built and null is returned.
        if (null != convertView) { // 设置单双背景
            if (position % 2 == 0) {
                convertView.setBackgroundResource(R.drawable.selector_iv_bg_even);
            } else {
                convertView.setBackgroundResource(R.drawable.selector_iv_bg_odd);
            }
        }
        return convertView;
    }
}
