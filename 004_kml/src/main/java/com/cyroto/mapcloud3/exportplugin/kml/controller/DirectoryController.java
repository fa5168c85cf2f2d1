/*
 * Lets a user walk the folders of external storage: it lists only the subdirectories of the
 * current folder into a DirectoryAdapter, and moves the current folder down via setCurrentFilePath
 * or up via goBackParentFile, which stops at the storage root. A move changes only the current
 * folder. The caller must then call refreshFileList and fetch getAdapter again, since each refresh
 * builds a new adapter.
 */
package com.cyroto.mapcloud3.exportplugin.kml.controller;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.cyroto.mapcloud3.exportplugin.kml.R;
import com.cyroto.mapcloud3.exportplugin.kml.adapter.DirectoryAdapter;
import com.cyroto.mapcloud3.exportplugin.kml.view.DirectoryItemView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 目录选择
 */
public class DirectoryController {
    private Context context;
    /**
     * Upper limit for goBackParentFile; null when storage was not mounted at construction.
     */
    private File root;
    private DirectoryAdapter directoryAdapter;
    private List<String> list;
    File currentParent;

    private void init() {
        list = new ArrayList<String>();
        // 判断sd卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(android.os.Environment.MEDIA_MOUNTED);
        // When storage is not mounted, root, currentParent and the adapter all stay null.
        if (sdCardExist) {
            // 获取根目录(SD卡目录)
            root = createFileByString(Environment.getExternalStorageDirectory()
                    .getPath());
            // 设置当前路径文件
            currentParent = root;
            refreshFileList();
        }
    }
    public DirectoryController(Context context) {
        super();
        this.context = context;
        init();
    }

    public DirectoryAdapter getAdapter() {
        return directoryAdapter;
    }

    public String getCurrentFilePath() {
        return currentParent.getPath();
    }

    public void setCurrentFilePath(File parent) {
        this.currentParent = parent;
    }

    public String getFileName(View view) {
        return ((DirectoryItemView) view).getFileName();
    }

    public void refreshFileList() {
        if (currentParent.isDirectory()) {
            try {
                list.clear();
                // 获取当前目录文件列表
                File[] currentFiles = currentParent.listFiles();
                for (final File f : currentFiles) {
                    if (f.isDirectory() == true) {
                        list.add(f.getName());
                    }
                }
                // A fresh adapter per refresh; callers holding the old one must fetch this one.
                directoryAdapter = new DirectoryAdapter(context, list);
                setCurrentFilePath(currentParent);
            } catch (Exception e) {
                Toast.makeText(context,
                        context.getResources().getString(R.string.choose_folder_fail),
                        Toast.LENGTH_SHORT).show();

            }
        }
    }

    public File createFileByString(String pathName) {
        return new File(pathName);
    }

    public boolean goBackParentFile() {
        // Paths compare as strings, so only an exact match of the root's path stops the climb;
        // e.g. at the root it returns false and leaves currentParent as is.
        if (!currentParent.toString().equals(root.toString())) {
            currentParent = currentParent.getParentFile();
            return true;
        }
        return false;
    }
}
