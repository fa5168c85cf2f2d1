/*
 * Lists downloaded Baidu offline maps, taking the count, each MKOLUpdateElement and its id from
 * BaiduOfflineController. Each row is a LocalMapItemView that fills itself from the element and
 * the controller. Every delegated call logs its exception and falls back to a default, so the list
 * keeps drawing when the controller fails.
 */
package com.cyroto.mapcloud3.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.ui.controller.BaiduOfflineController;
import com.cyroto.mapcloud3.ui.view.LocalMapItemView;
import com.cyroto.mapcloud3.ui.view.LocalMapItemView_;

public class LocalMapAdapter extends BaseAdapter {
    private Context context;
    private BaiduOfflineController baiduOfflineController;

    public LocalMapAdapter(Context context, BaiduOfflineController baiduOfflineController) {
        this.context = context;
        this.baiduOfflineController = baiduOfflineController;
    }

    @Override
    public int getCount() {
        int result = 0;
        try {
            result = baiduOfflineController.getLocalMapCount();
        } catch (Exception e) {
            L.printException(e);
        }
        return result;
    }

    @Override
    public Object getItem(int position) {
        Object result = null;
        try {
            result = baiduOfflineController.getLocalMapItem(position);
        } catch (Exception e) {
            L.printException(e);
            // A failed lookup yields the boxed integer 0. The cast in getView then throws
            // ClassCastException, which that method's catch logs.
            result = 0;
        }
        return result;
    }

    @Override
    public long getItemId(int position) {
        long result = 0;
        try {
            // The id comes from the controller, or 0 if that call throws.
            result = baiduOfflineController.getLocalMapId(position);
        } catch (Exception e) {
            L.printException(e);
        }
        return result;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LocalMapItemView view = null;

        if (convertView == null) {
            view = LocalMapItemView_.build(context);
        } else {
            view = (LocalMapItemView) convertView;
        }
        try {

            // The view receives the original convertView, which may be null, along with the
            // element and the controller.
            MKOLUpdateElement item = (MKOLUpdateElement) getItem(position);
            // 设置list中的单个的显示
            view.initViewItem(convertView, item, baiduOfflineController);

            // 设置单双背景
            if (position % 2 == 0) {
                // Even positions use the even selector and odd positions the odd one.
                view.setBackgroundResource(R.drawable.selector_iv_bg_even);
            } else {
                view.setBackgroundResource(R.drawable.selector_iv_bg_odd);
            }
        } catch (Exception e) {
            L.printException(e);
        }
        return view;
    }
}
