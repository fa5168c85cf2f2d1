package com.cyroto.mapcloud3.ui.view.swipemenulist;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The items a list row shows when it is swiped open, made by a SwipeMenuCreator for each row.
 */
public class SwipeMenu {

    private final Context mContext;
    private final List<SwipeMenuItem> mItems = new ArrayList<SwipeMenuItem>();

    public SwipeMenu(Context context) {
        mContext = context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }

    public SwipeMenuItem getMenuItem(int index) {
        return mItems.get(index);
    }
}
