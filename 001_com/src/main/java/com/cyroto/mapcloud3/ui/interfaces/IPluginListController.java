package com.cyroto.mapcloud3.ui.interfaces;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Plugin data for a list view, indexed by position. Name, icon and data type are read with the
 * supplied Context.
 */
public interface IPluginListController {

    /**
     * get listview  item count
     */
    int getListCount();

    /**
     * get Plugin info name
     */
    String getAppName(int position, Context con);

    /**
     * get plugin ico
     */
    Drawable getAppIcon(int position, Context con);

    /**
     * get plugin support file type
     */
    String getSupportDateType(int position, Context con);

    /**
     * get plugin package name
     */
    String getPackageName(int position);

    /*
     * 获取apk名字
     */
    String getApkName(int position);

    /**
     * get listview item
     */
    Object getListItem(int position);

    /**
     * 获取listview 条目id
     */
    long getListItemId(int position);
}
