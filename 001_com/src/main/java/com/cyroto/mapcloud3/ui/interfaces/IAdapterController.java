/*
 * Supplies item count, ids and items by index for adapters.
 */
package com.cyroto.mapcloud3.ui.interfaces;

public interface IAdapterController {
    int getCount();

    int getId(int location);

    Object getItem(int position);
}
