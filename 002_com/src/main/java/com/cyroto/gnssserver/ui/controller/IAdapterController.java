/*
 * Contract for list-backed controllers: the item count, the item at a position, and that item's
 * id.
 */
package com.cyroto.gnssserver.ui.controller;

public interface IAdapterController {
    public int getListCount();

    public Object getListItem(int position);

    public long getListItemId(int position);
}
