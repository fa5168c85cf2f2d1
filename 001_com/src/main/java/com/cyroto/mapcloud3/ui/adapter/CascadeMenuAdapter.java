/*
 * Backs the second-level menu list. The count and items come straight from
 * LayerFieldAdvancedController, and each row is a recycled CascadeMenuItemView bound to its item.
 * One row at a time is highlighted: setSelection records the newly chosen row, remembers the
 * previous one and calls notifyDataSetChanged so that getView repaints with the new highlight.
 * Controller calls here have no try/catch, so their exceptions reach the list.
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
import com.cyroto.mapcloud3.ui.view.CascadeMenuItemView;
import com.cyroto.mapcloud3.ui.view.CascadeMenuItemView_;

//关联属性 CascadeMenuItemView 二级菜单条目
public class CascadeMenuAdapter extends BaseAdapter {

    Context context;

    private final LayerFieldAdvancedController controller;

    public CascadeMenuAdapter(LayerFieldAdvancedController editCascadeMenuController) {
        this.controller = editCascadeMenuController;
    }

    /**
     * Row index to highlight; -1 matches no position, so no row is grey at first.
     */
    Integer selected = -1;//即将被选择
    /**
     * The row that was highlighted before the latest setSelection call.
     */
    Integer restoreSelection = -1;//恢复的选择

    @Override
    public int getCount() {
        return controller.getCascadeMenuCount();
    }

    @Override
    public Object getItem(int i) {
        return controller.getCascadeMenuItem(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CascadeMenuItemView cChildMenuItem;
        if (view == null) {
            cChildMenuItem = CascadeMenuItemView_.build(viewGroup.getContext());
        } else {
            cChildMenuItem = (CascadeMenuItemView) view;
        }

        try {
            cChildMenuItem.bind(getItem(i));

            // Integer.equals autoboxes i, so this compares values. For example, after
            // setSelection(3), row 3 turns grey and every other row, including the previous
            // selection, is painted white.
            if(selected.equals(i)) {
                cChildMenuItem.setBackgroundColor(MapCloudApplication_.getInstance().getResources().getColor(R.color.grey));
            }else{
                if (restoreSelection.equals(i)) {
                    cChildMenuItem.setBackgroundColor(MapCloudApplication_.getInstance().getResources().getColor(R.color.white));
                }else{
                    cChildMenuItem.setBackgroundColor(MapCloudApplication_.getInstance().getResources().getColor(R.color.white));
                }
            }
            // setBackgroundResource replaces the background colour set just above, so for every row
            // except the selected one the even/odd selector is what remains.
            if (selected.equals(i)) {
                // The grey background of the selected row is kept.
            } else if (i % 2 == 0) {
                cChildMenuItem.setBackgroundResource(R.drawable.selector_iv_bg_even);
            } else {
                cChildMenuItem.setBackgroundResource(R.drawable.selector_iv_bg_odd);
            }
        } catch (Resources.NotFoundException e) {
            // Only missing-resource errors are caught; any other exception from bind or the
            // controller propagates.
            L.printException(e);
        }
        return cChildMenuItem;
    }

    /**
     * For example, with selected at 2, setSelection(5) sets restoreSelection to 2 and selected to
     * 5, then asks the list to redraw so that both rows repaint.
     */
    public void setSelection(int i){
        restoreSelection = selected;
        selected = i;
        notifyDataSetChanged();
    }

}
