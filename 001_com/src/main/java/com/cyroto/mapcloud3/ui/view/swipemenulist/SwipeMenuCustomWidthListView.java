package com.cyroto.mapcloud3.ui.view.swipemenulist;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A SwipeMenuListView for the narrow father and child menu lists; its menu items keep the widths
 * they are given.
 */
public class SwipeMenuCustomWidthListView extends SwipeMenuListView {

    public SwipeMenuCustomWidthListView(Context context) {
        super(context);
    }

    public SwipeMenuCustomWidthListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuCustomWidthListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
