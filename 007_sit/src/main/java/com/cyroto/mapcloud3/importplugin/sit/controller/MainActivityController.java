/*
 * Holds the state of a directory browser: a start directory, a current directory, and a list of
 * that directory's entries. The list holds every subdirectory but only those files with a SIT or
 * CDI extension. refreshFileList rebuilds the list in place from the current directory, and the
 * navigation methods move the current directory before it is called. openSit hands a chosen file
 * to the host workspace as a raster map, after checking for an existing data source with the same
 * name.
 */
package com.cyroto.mapcloud3.importplugin.sit.controller;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.importplugin.sit.R;
import com.cyroto.plugin.HostManager;
import com.cyroto.plugin.IHost;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivityController {

    // 所有文件或目录的List
    List<FileItem> list;

    private Context context;
    public List<FileItem> getList() {
        return list;
    }

    // 打开时访问的目录
    private File root;

    // 当前显示文件夹
    File currentParent;

    public MainActivityController(Context con) {
        context = con;
        init();
    }

    /**
     * 初始化文件夹和文件列表
     */
    private void init() {
        list = new ArrayList<>();
        // root and currentParent are set only when external storage is mounted; otherwise both
        // stay null and the list stays empty.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            root = this.createFileByString(Environment.getExternalStorageDirectory().getPath());
            currentParent = root;
            refreshFileList();
        }
    }

    // 获取当前文件夹路径
    public String getCurrentFilePath() {
        return currentParent.getPath();
    }

    /**
     * 设置当前文件夹
     *
     * @return 是否为文件夹并已设置
     */
    public boolean setCurrentFilePath(File file) {
        boolean isDirectory = false;
        // A missing path or a non-directory is ignored and false is returned, so the current
        // directory stays as it was.
        if (file.isDirectory()) {
            currentParent = file;
            isDirectory = true;
        }
        return isDirectory;
    }

    /**
     * 刷新文件的列表
     */
    public void refreshFileList() {
        if (currentParent.isDirectory()) {

            //无权限的目录也进行异常捕捉
            try {
                // The list is cleared in place rather than replaced, so adapters holding it see
                // the new contents; if listing fails below, the list is left empty.
                list.clear();
                File[] files = currentParent.listFiles();
                for (File file : files) {
                    FileItem fileItem = new FileItem();
                    if (file.isDirectory()) {
                        fileItem.IsFile = false;
                        fileItem.FileName = file.getName();
                        list.add(fileItem);
                    } else if (file.isFile()) {
                        // The extension is the text after the last dot, matched case-sensitively:
                        // "a.sit" and "a.SIT" are kept, while "a.Sit" and names without a dot are
                        // left out.
                        if (file.getName().contains(".")) {
                            String form = file.getName().substring(file.getName().lastIndexOf('.') + 1);
                            List<String> fileFormList = Arrays.asList(fileForm);
                            if (fileFormList.contains(form)) {
                                fileItem.IsFile = true;
                                fileItem.FileName = file.getName();
                                list.add(fileItem);
                            }
                        }
                    }
                }
                setCurrentFilePath(currentParent);
            } catch (Exception e) {
                Toast.makeText(context, context.getResources().getString(R.string.choose_folder_fail), Toast.LENGTH_SHORT).show();
                L.printException(e);
            }
        }
    }

    // 获取File文件
    public File createFileByString(String path) {
        return new File(path);
    }

    // 文件或文件夹项
    public class FileItem {
        public String FileName = "";
        public boolean IsFile = false;
    }

    // 后退返回上层目录
    public boolean goBackParentFile() {
        boolean isBack = false;
        // Paths are compared as strings, so climbing stops at the start directory even though
        // higher directories exist; returning false there lets callers close the activity.
        if (!currentParent.toString().equals(root.toString()) && currentParent.getParentFile() != null) {
            currentParent = currentParent.getParentFile();
            isBack = true;
        }
        return isBack;
    }

    // 文件后缀
    static final String[] fileForm = new String[]{"SIT", "sit", "CDI", "cdi"};

    /**
     * 导入Sit文件
     *
     * @return 是否导入成功
     */
    public boolean openSit(Context context, String path) {
        boolean isOpenSit = true;

        IHost host = HostManager.getHost();

        // A data source whose name equals the file's base name blocks the import, and the method
        // returns false.
        for (int i = 0; i < host.getCurrentWorkSpace().getDataSourceCount(); i++) {
            if (host.getCurrentWorkSpace().getDataSource(i).getName().equals(getTargetName(path))) {
                Toast.makeText(context, context.getResources().getString(R.string.import_failed_file_existed), Toast.LENGTH_SHORT).show();
                return !isOpenSit;
            }
        }
        // The toast reports the host's result, and that same result becomes the return value.
        if (HostManager.getHost().getCurrentWorkSpace().addRasterMap(path)) {
            Toast.makeText(context, context.getResources().getString(R.string.import_successful), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.import_failed), Toast.LENGTH_SHORT).show();
            isOpenSit = false;
        }

        return isOpenSit;
    }

    /**
     * 获取目标名称
     */
    private String getTargetName(String path) {
        // Takes the text between the last slash and the last dot, e.g. "/sdcard/maps/area.sit"
        // gives "area".
        return path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.'));
    }

}
