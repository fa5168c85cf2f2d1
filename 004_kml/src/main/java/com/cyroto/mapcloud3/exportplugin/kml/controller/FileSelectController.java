/*
 * Holds a caller-supplied list of FileItem entries, keeps an adapter over it, and flips their
 * checkState flags in bulk (all, none, invert) before collecting the checked file names. The list
 * is stored, not copied, so flag changes act on the same items the adapter was built with;
 * resetAdapter builds a fresh adapter over that list.
 */
package com.cyroto.mapcloud3.exportplugin.kml.controller;

import android.content.Context;

import com.cyroto.mapcloud3.exportplugin.kml.FileItem;
import com.cyroto.mapcloud3.exportplugin.kml.adapter.FileItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class FileSelectController {
    private Context context;
    private List<FileItem> list;
    private FileItemAdapter adapter;

    public FileSelectController(Context context, List<FileItem> list) {
        super();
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
     * Names come back in list order; e.g. flags true, false, true give the first and third names,
     * and an empty list gives an empty result.
     */
    public List<String> getFileSelectItem() {
        List<String> listSelectItem = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).checkState == true) {
                listSelectItem.add(list.get(i).fileName);
            }
        }
        return listSelectItem;
    }

    public void resetAdapter() {
        this.adapter = new FileItemAdapter(context, list);
    }
}
