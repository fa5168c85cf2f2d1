/*
 * Drives check-box selection over a FileItem list that it shares with its FileItemAdapter. The
 * select-all, select-none and invert methods change checkState in place, and getFileSelectItem
 * collects the names that are checked. These methods do not notify the adapter, so callers redraw
 * it or call resetAdapter.
 */
package com.cyroto.mapcloud3.trackplugin.kml.controller;

import android.content.Context;

import com.cyroto.mapcloud3.trackplugin.kml.FileItem;
import com.cyroto.mapcloud3.trackplugin.kml.adapter.FileItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class FileSelectController {
    private Context context;
    private List<FileItem> list;

    private FileItemAdapter adapter;

    private void init() {
        resetAdapter();
    }

    public FileSelectController(Context ctx, List<FileItem> fileList) {
        context = ctx;
        // The caller's list is kept as the same object, so flag changes made here show up in the
        // caller's items too.
        list = fileList;
        init();
    }

    public FileItemAdapter getAdapter() {
        return adapter;
    }

    /** 全选 */
    public void setAllSelected() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).checkState = true;
        }
    }

    /** 全不选 */
    public void setAllUnSelected() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).checkState = false;
        }
    }

    /** 反选 */
    public void setSelectInvert() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).checkState = !list.get(i).checkState;
        }
    }

    /** 获取文件选择列表 */
    public List<String> getFileSelectItem() {
        // Names come back in list order, and the result is empty when nothing is checked; for
        // example, three items with the first and third checked give those two names.
        List<String> list_selected = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).checkState) {
                list_selected.add(list.get(i).fileName);
            }
        }

        return list_selected;
    }

    /** 重置adapter */
    public void resetAdapter(){
        adapter = new FileItemAdapter(context, list);
    }
}
