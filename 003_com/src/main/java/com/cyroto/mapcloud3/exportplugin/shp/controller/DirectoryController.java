/*
 * Lets the user browse folders on external storage, starting at its root, and exposes the
 * subfolder names of the current folder through a list adapter. The constructor sets the root and
 * current folder and fills the list once. Navigation then moves the current folder through
 * setCurrentFilePath or goBackParentFile. After moving, the caller must call refreshFileList and
 * read getAdapter again, because each refresh builds a new adapter. When storage is not mounted,
 * root, the current folder and the adapter all stay null.
 */
package com.cyroto.mapcloud3.exportplugin.shp.controller;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.cyroto.mapcloud3.exportplugin.shp.R;
import com.cyroto.mapcloud3.exportplugin.shp.adapter.DirectoryAdapter;
import com.cyroto.mapcloud3.exportplugin.shp.view.DirectoryItemView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DirectoryController {

    private Context context;

    private DirectoryAdapter directoryAdapter;

    private List<String> list;

    private File root;
    /**
     * Folder whose subfolders are listed; it has package access, so other classes in this package
     * can also move it.
     */
    File currentParent;


    private void init() {
        list = new ArrayList<>();

        boolean sdCardAvailable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardAvailable) {
            root = createFileByString(Environment.getExternalStorageDirectory().getPath());
            currentParent = root;
            refreshFileList();
        }
    }

    public DirectoryController(Context context) {
        this.context = context;
        init();
    }

    public DirectoryAdapter getAdapter() {
        return directoryAdapter;
    }

    public String getCurrentFilePath() {
        return currentParent.getPath();
    }

    public void setCurrentFilePath(File file) {
        currentParent = file;
    }

    /**
     * Throws ClassCastException when the view is not a DirectoryItemView.
     */
    public String getFileName(View view) {
        return ((DirectoryItemView) view).getFileName();
    }

    public void refreshFileList() {
        // 判定是否是文件夹，是文件夹的情况下刷新
        if (currentParent.isDirectory()) {
            try {
                // 初始化路径下文件列表
                list.clear();

                // 获取父目录路径下文件列表
                File[] filesList = currentParent.listFiles();

                // 输出父路径的所有文件夹
                for (File file : filesList) {
                    // 如果是文件夹，填入列表中
                    if (file.isDirectory()) {
                        list.add(file.getName());
                    }
                }
                directoryAdapter = new DirectoryAdapter(context, list);
                setCurrentFilePath(currentParent);
            } catch (Exception e) {
                Toast.makeText(context, context.getResources().getString(R.string.choose_folder_fail), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public File createFileByString(String path) {
        return new File(path);
    }

    public boolean goBackParentFile() {
        // 判定当前的目录是否是根目录
        boolean isGoBack = false;
        // Paths are compared as strings, so at the root nothing changes and false is returned; the
        // list is not refreshed here either.
        if (!currentParent.toString().equals(root.toString())) {
            // 将当前的路径修改为父目录
            currentParent = currentParent.getParentFile();
            isGoBack = true;
        }
        return isGoBack;
    }

}
