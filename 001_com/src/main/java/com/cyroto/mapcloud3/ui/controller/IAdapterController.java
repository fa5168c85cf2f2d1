/*
 * Contract an adapter uses to read the row count, items and ids.
 */
package com.cyroto.mapcloud3.ui.controller;

public interface IAdapterController {
    public abstract int getListCount();
    public abstract Object getListItem(int i);
    public abstract long getListItemId(int i);
}
