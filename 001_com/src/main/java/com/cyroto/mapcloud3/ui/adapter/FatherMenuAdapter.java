/*
 * Lists the father-menu entries of LayerFieldAdvancedController in recycled FieldAdvancedItemView
 * rows and marks one chosen row grey. The count and items are fetched inside try/catch, so a
 * controller failure is logged and falls back to 0. setSelection moves the highlight and asks the
 * list to redraw.
 */
package com.cyroto.mapcloud3.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.ui.controller.LayerFieldAdvancedController;
import com.cyroto.mapcloud3.ui.view.FieldAdvancedItemView;
import com.cyroto.mapcloud3.ui.view.FieldAdvancedItemView_;

public class FatherMenuAdapter extends BaseAdapter {
    LayerFieldAdvancedController controller;

    Context context;

    public FatherMenuAdapter(LayerFieldAdvancedController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    /**
     * -1 matches no position, so no row is grey until setSelection runs.
     */
    Integer selected = -1;//即将被选择
    /**
     * Previous value of selected, written by setSelection.
     */
    Integer restoreSelection = -1;//恢复的选择

    @Override
    public int getCount() {
        int count = 0;

        try {
            count = controller.getFatherMenuListCount();
        } catch (Exception e) {
            L.printException(e);
        }
        return count;
    }

    @Override
    public Object getItem(int i) {
        Object item;

        try {
            item = controller.getFatherMenuListItem(i);
        } catch (Exception e) {
            L.printException(e);
            item = 0;
        }
        return item;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FieldAdvancedItemView fFatherMenuItem;
        if (view == null) {
            // A new row is built only when the list has none to recycle; a recycled row is cast
            // back to FieldAdvancedItemView.
            fFatherMenuItem = FieldAdvancedItemView_.build(context);

        } else {
            fFatherMenuItem = (FieldAdvancedItemView) view;
        }
        try {
            fFatherMenuItem.bind((String) getItem(i));
            // The highlight compares the boxed index by value, and every unselected row ends up
            // white whichever branch it takes.
            if (selected.equals(i)) {
                fFatherMenuItem.setBackgroundColor(MapCloudApplication_.getInstance().getResources().getColor(R.color.grey));
            } else {
                if (restoreSelection.equals(i)) {
                    fFatherMenuItem.setBackgroundColor(MapCloudApplication_.getInstance().getResources().getColor(R.color.white));
                } else {
                    fFatherMenuItem.setBackgroundColor(MapCloudApplication_.getInstance().getResources().getColor(R.color.white));
                }
            }
        } catch (Resources.NotFoundException e) {
            // Only a missing colour resource is caught here; other exceptions leave getView.
            L.printException(e);
        }
        return fFatherMenuItem;
    }

    /**
     * For example, with selected at 0, setSelection(2) makes restoreSelection 0 and selected 2,
     * and the redraw turns row 2 grey and row 0 white.
     */
    public void setSelection(int i) {
        restoreSelection = selected;
        selected = i;
        notifyDataSetChanged();
    }

}
