/*
 * Shows the history entries kept by LayerFieldAdvancedController as plain FieldAdvancedItemView
 * rows, with no selection or striping. Counting, item lookup and binding each catch any exception,
 * log it and fall back to an empty list, the Integer 0 or an unbound row.
 */
package com.cyroto.mapcloud3.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.ui.controller.LayerFieldAdvancedController;
import com.cyroto.mapcloud3.ui.view.FieldAdvancedItemView;
import com.cyroto.mapcloud3.ui.view.FieldAdvancedItemView_;

public class FieldAdvancedHistoryAdapter extends BaseAdapter {
    LayerFieldAdvancedController controller;

    Context context;

    public FieldAdvancedHistoryAdapter(LayerFieldAdvancedController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public int getCount() {
        int count = 0;
        try {
            // A failing count yields 0, which hides the list instead of crashing.
            count = controller.getHistoryMenuListCount();
        } catch (Exception e) {
            L.printException(e);
        }
        return count;
    }

    @Override
    public Object getItem(int i) {
        Object item;
        try {
            item = controller.getHistoryMenuListItem(i);
        } catch (Exception e) {
            L.printException(e);
            item = 0;
        }
        return item;
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids do not stay with an entry when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FieldAdvancedItemView fFieldAdvancedItemViews;
        if (view == null) {
            fFieldAdvancedItemViews = FieldAdvancedItemView_.build(context);
        } else {
            fFieldAdvancedItemViews = (FieldAdvancedItemView) view;
        }
        try {
            // Any exception here is caught, so a failing bind is logged and the row is still
            // returned.
            fFieldAdvancedItemViews.bind((String) getItem(i));
        } catch (Exception e) {
            L.printException(e);
        }
        return fFieldAdvancedItemViews;
    }

}
