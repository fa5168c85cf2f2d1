package com.cyroto.mapcloud3.ui.view.swipemenulist;

/**
 * SwipeMenuCreator is used to create SwipeMenu for Listview, you
 * can define it as you want, and use it for all items.
 */
public interface SwipeMenuCreator {

    /**
     * Define menu you want...
     *
     * @param menu the SwipeMenu instance associated with your item.
     */
    void create(com.cyroto.mapcloud3.ui.view.swipemenulist.SwipeMenu menu);
}
