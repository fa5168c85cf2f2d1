/*
 * Lets the user browse the folders under the external storage root, one level at a time, to pick a
 * folder. The folder being shown is held in currentParent, and refreshFileList rebuilds the list
 * of its subfolder names and creates a new DirectoryAdapter over that list. Callers move with
 * setCurrentFilePath or goBackParentFile, then call refreshFileList and fetch the adapter again,
 * because each refresh replaces it.
 */
package com.cyroto.mapcloud3.trackplugin.kml.controller;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.trackplugin.kml.R;
import com.cyroto.mapcloud3.trackplugin.kml.adapter.DirectoryAdapter;
import com.cyroto.mapcloud3.trackplugin.kml.view.DirectoryItemView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DirectoryController {
    private Context context;
    private List<String> list;
    private File root;
    File currentParent;

    private DirectoryAdapter directoryAdapter;

    /**
     * Only a mounted external storage sets root and currentParent and builds the first list;
     * otherwise they and the adapter stay null.
     */
    private void init() {
        list = new ArrayList<>();
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            root = createFileByString(Environment.getExternalStorageDirectory().getPath());
            currentParent = root;
            refreshFileList();
        }
    }

    public DirectoryController(Context ctx) {
        context = ctx;
        init();
    }

    public DirectoryAdapter getAdapter() {
        return directoryAdapter;
    }

    public String getCurrentFilePath() {
        return currentParent.getPath();
    }

    public void setCurrentFilePath(File currentFilePath) {
        this.currentParent = currentFilePath;
    }

    /** 传入的view为fileItemView */
    public String getFileName(View fileItemView){
        return ((DirectoryItemView)fileItemView).getFileName();
    }

    /** 根据当前目录刷新文件列表 */
    public void refreshFileList() {
        // If currentParent is not a directory, the previous list and adapter are kept unchanged.
        if (currentParent.isDirectory()) {
            try {
                list.clear();
                File[] files = currentParent.listFiles();
                for (File file : files) {
                    // Plain files are skipped, so the adapter only ever shows subfolder names.
                    if (file.isDirectory()) {
                        list.add(file.getName());
                    }
                }
                // A fresh adapter is made on every refresh, so a reference taken earlier from
                // getAdapter keeps showing the old list.
                directoryAdapter = new DirectoryAdapter(context, list);
                setCurrentFilePath(currentParent);
            } catch (Exception e) {
                // Any failure while listing, such as a folder whose contents cannot be read, shows
                // a short toast and is logged, and the list may be left empty.
                Toast.makeText(context, context.getResources().getString(R.string.choose_folder_fail), Toast.LENGTH_SHORT).show();
                L.printException(e);
            }
        }
    }

    public File createFileByString(String filePath) {
        return new File(filePath);
    }

    public boolean goBackParentFile() {
        boolean result = true;
        // Paths are compared as strings. Going up from root/Download moves to root and returns
        // true, and a second call then returns false. The list is not refreshed here, so the
        // caller must call refreshFileList.
        if (!currentParent.toString().equals(root.toString())) {
            currentParent = currentParent.getParentFile();
        } else {
            result = false;
        }
        return result;
    }
}
