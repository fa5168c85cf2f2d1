/*
 * Feeds a list view with the city list held by the offline controller. Count, item and id are each
 * read from the controller, and getView turns an item into a reused AllCityListItemView showing
 * the city's name and data size. Every controller call is wrapped so that a thrown exception is
 * logged and replaced by a default, which keeps the list drawing instead of crashing.
 */
package com.cyroto.mapcloud3.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.ui.controller.BaiduOfflineController;
import com.cyroto.mapcloud3.ui.view.AllCityListItemView;
import com.cyroto.mapcloud3.ui.view.AllCityListItemView_;

public class AllCityListAdapter extends BaseAdapter {

    private Context context;
    private BaiduOfflineController baiduOfflineController;

    public AllCityListAdapter(Context context,BaiduOfflineController baiduOfflineController){
        this.context = context;
        this.baiduOfflineController = baiduOfflineController;
    }


    @Override
    public int getCount() {
        int count = 0;

        try {
            // If the controller throws, the count stays 0, so the list shows as empty.
            count = baiduOfflineController.getAllCityListCount();
        } catch (Exception e) {
            L.printException(e);
        }
        return count;
    }

    @Override
    public Object getItem(int i) {
        Object item;

        try {
            item = baiduOfflineController.getAllCityListItem(i);
        } catch (Exception e) {
            L.printException(e);
            // The fallback is the boxed Integer 0, not null, so callers still get an object on
            // failure.
            item = 0;
        }
        return item;
    }

    @Override
    public long getItemId(int i) {
        long itemId = 0L;

        try {
            itemId = baiduOfflineController.getAllCityListItemId(i);
        } catch (Exception e) {
            L.printException(e);
        }
        return itemId;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AllCityListItemView acliv;
        if (view == null) {
            // A new row is built only when the list has no recycled row to offer; otherwise the
            // recycled row is refilled.
            acliv = AllCityListItemView_.build(context);
        } else {
            acliv = (AllCityListItemView) view;
        }

        try {
            acliv.initItem(baiduOfflineController.GetCityNameFromItemOfAllCityList(getItem(i)),baiduOfflineController.GetCityDataSizeFromItemOfAllCityList(getItem(i)));
            // Rows alternate selector backgrounds by position parity: for example, row 0 takes the
            // even selector and row 1 the odd one.
            if (i % 2 == 0) {
                acliv.setBackgroundResource(R.drawable.selector_iv_bg_even);
            } else {
                acliv.setBackgroundResource(R.drawable.selector_iv_bg_odd);
            }

        }catch (Exception e){
            L.printException(e);
        }
        return acliv;
    }
}
