/*
 * Holds a caller-supplied list of FileItem entries and a FileItemAdapter built over that list, and
 * changes their selection in place. The select-all, select-none and invert methods only flip each
 * item's checkState. getFileSelectItem then collects the names of checked items in list order, and
 * resetAdapter swaps in a fresh adapter over the same list.
 */
package com.cyroto.mapcloud3.exportplugin.shp.controller;

import android.content.Context;

import com.cyroto.mapcloud3.exportplugin.shp.FileItem;
import com.cyroto.mapcloud3.exportplugin.shp.adapter.FileItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class FileSelectController {

    private Context context;

    private FileItemAdapter adapter;
    private List<FileItem> list;

    public FileSelectController(Context context, List<FileItem> list) {
        this.context = context;
        this.list = list;
        init();
    }

    private void init() {
        resetAdapter();
    }

    public FileItemAdapter getAdapter() {
        return adapter;
    }

    public void setAllSelected() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).checkState = true;
        }
    }

    public void setAllUnSelected() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).checkState = false;
        }
    }

    public void setSelectInvert() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).checkState = !list.get(i).checkState;
        }
    }

    /**
     * Returns an empty list when nothing is checked; items A (checked), B, C (checked) give [A,
     * C].
     */
    public List<String> getFileSelectItem() {
        List<String> listSelectItem = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).checkState) {
                listSelectItem.add(list.get(i).fileName);
            }
        }
        return listSelectItem;
    }

    public void resetAdapter() {
        adapter = new FileItemAdapter(context, list);
    }
}
