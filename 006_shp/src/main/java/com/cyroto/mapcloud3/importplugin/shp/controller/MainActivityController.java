/*
 * Drives a file picker rooted at the external storage directory and runs imports of the picked
 * files. refreshFileList lists the directory in currentParent into the shared FileItem list. It
 * keeps subdirectories and files whose extension is in fileForm. Each refresh, check-all or
 * uncheck-all builds a new DirectoryAdapter over that same list. Navigation methods only move
 * currentParent, so refreshFileList must follow them before new contents appear. startImport
 * imports each path in turn, posting a progress event per file and a final summary event on the
 * EventBus.
 */
package com.cyroto.mapcloud3.importplugin.shp.controller;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.cyroto.gis.HError;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.importplugin.shp.FileItem;
import com.cyroto.mapcloud3.importplugin.shp.Import;
import com.cyroto.mapcloud3.importplugin.shp.PostEvent.ImportResultEventArgs;
import com.cyroto.mapcloud3.importplugin.shp.PostEvent.ProgressEventArgs;
import com.cyroto.mapcloud3.importplugin.shp.R;
import com.cyroto.mapcloud3.importplugin.shp.adapter.DirectoryAdapter;
import com.cyroto.mapcloud3.importplugin.shp.contants.Enum;
import com.cyroto.mapcloud3.importplugin.shp.view.DirectoryItemView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivityController {
    File currentParent;
    private File root;
    private Context context;
    private DirectoryAdapter directoryAdapter;
    List<FileItem> list;
    private Handler handler;

    /**
     * Matched case-sensitively against the text after the last dot, so "a.shp" and "a.SHP" are
     * listed but "a.Shp" is not.
     */
    static final String[] fileForm = new String[] { "SHP","DXF","shp","dxf" };

    /**
     * 初始化
     */
    private void init() {
        try {
            list = new ArrayList<FileItem>();
            boolean sdCardExist = Environment.getExternalStorageState()
                    .equals(Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
            // Without mounted storage, root, currentParent and the adapter stay null and the list
            // stays empty.
            if (sdCardExist) {
                root = createFileByString(Environment.getExternalStorageDirectory()
                        .getPath()); // 取得SD卡的根目录
                currentParent = root; // 生成currentParent对象
                refreshFileList(); // 更新文件列表
            }
        } catch (Exception ex) {
            L.printException(ex);
        }

    }

    /***
     * 构造器
     */
    public MainActivityController(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        // Runs last so that context and handler are already set when the first DirectoryAdapter is
        // built.
        init();
    }

    /***
     * 获取当前页面的的adapter
     */
    public DirectoryAdapter getAdapter() {
        // Returns the adapter built by the latest refresh or check-all call, so it must be fetched
        // again after each of them; it is null until one has run.
        return directoryAdapter;
    }

    /**
     * 获取当前路径
     */
    public String getCurrentFilePath() {
        return currentParent.getPath();
    }

    /***
     * 设置当前路径
     */
    public boolean setCurrentFilePath(File path) {
        boolean result = false;
        try {
            // A non-directory or a thrown exception leaves currentParent unchanged and yields
            // false.
            if (path.isDirectory()) {
                currentParent = path;
                result = true;
            } else {
                result = false;
            }
        } catch (Exception ex) {
            L.printException(ex);
        }
        return result;
    }

    /***
     * 获取选中文件夹的名字
     */
    public String getFileName(View view) {
        // The view must be a DirectoryItemView; the name is read back from its label text.
        return ((DirectoryItemView) view).getFileName();
    }


    /** 刷新显示列表 */
	public boolean refreshFileList() {
        boolean result = false;
		//当前路径不是目录则返回false
        if (currentParent.isDirectory()) {
            try {
                //如果刷新结果在通过遍历生成，首先清空列表,防止出现目录获取失败有先前列表残留
                list.clear();
                //获取当前路径下的目录
                File[] files = currentParent.listFiles();
                // listFiles returns null for an unreadable directory; the exception this raises is
                // caught below and shown as a toast, leaving the already cleared list empty.
                for (File file : files) {
                    FileItem fileItem = new FileItem();
                    //如果为目录，则设置目录图标
                    if(file.isDirectory()) {
                        fileItem.FileIcon = R.mipmap.ic_directory;
                        fileItem.FileName = file.getName();
                        list.add(fileItem);
                    }
                    //如果为文件，则检查是否为打开适配的文件，适配文件则设置文件打开图标
                    else if (file.isFile() && file.getName().contains(".")) {
                        //生成文件扩展名
                        String fileExtraName = file.getName().substring(file.getName().lastIndexOf('.') + 1);
                        // This local name shadows the field, so a matching file is added through
                        // this.list.
                        List<String> list = Arrays.asList(fileForm);
                        // For "roads.shp" the extension is "shp", which is in fileForm; names
                        // without a dot never reach this check.
                        if (list.contains(fileExtraName)) {
                            fileItem.FileIcon = R.mipmap.ic_file;
                            fileItem.FileName = file.getName();
                            this.list.add(fileItem);
                        }
                    }
                }
                // Built over the same list instance each time, so later changes to CheckState are
                // seen through it.
                directoryAdapter = new DirectoryAdapter(context, handler, list);
                result = true;
                // currentParent is already known to be a directory here, so this only sets the
                // same value again.
                setCurrentFilePath(currentParent);
            } catch (Exception ex) {
                Toast toast = Toast.makeText(context,
                        context.getResources().getString(R.string.choose_folder_fail),
                        Toast.LENGTH_SHORT);
                toast.show();
            }
        } else {
			result = false;
		}
        return result;
    }

    /**
     * 通过字符串创建出文件
     */
    public File createFileByString(String pathString) {
        return new File(pathString);
    }

    /**
     * 设置全部节点为未选择状态
     */
    public void setAllUnChecked() {
        try {
            // Only the CheckState flags change; the adapter is rebuilt so the rows reflect them.
            for (int i = 0; i < list.size(); i++)
                list.get(i).CheckState = false;
            directoryAdapter = new DirectoryAdapter(context, handler, list);
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    /**
     * 设置全部节点为选择状态
     */
    public void setAllChecked() {
        try {
            // Same as setAllUnChecked but with every flag set to true.
            for (int i = 0; i < list.size(); i++)
                list.get(i).CheckState = true;
            directoryAdapter = new DirectoryAdapter(context, handler, list);
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    /**
     * 返回上级目录 如果当前目录是根目录，则停止更新
     */
    public boolean goBackParentFile() {
        boolean goBackResult = false;
        // Paths are compared as strings, so stepping up stops exactly at the storage root; the
        // list is not refreshed here.
        if (!currentParent.toString().equals(root.toString())) {
            // 如果当前目录不是根目录，则刷新
            currentParent = currentParent.getParentFile();
            goBackResult = true;
        } else
            goBackResult = false;
        return goBackResult;
    }

    /**
     * 获得选中文件的数目
     *
     */
    public int getCheckCounts() {
        int result = 0;
        try {
            for (int i = 0; i < list.size(); i++) {
                // An empty list gives 0.
                if (list.get(i).CheckState) {
                    result++;
                }
            }
        } catch (Exception ex) {
            L.printException(ex);
        }
        return result;
    }

    /**
     * 获得选中项,并加入到列表中,返回给调用者
     */
    public List<FileItem> getCheckedItem() {
        List<FileItem> list_CheckedFolders = new ArrayList<FileItem>();
        try {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).CheckState) {
                    // The same FileItem objects are returned, so changing them changes the listed
                    // items too.
                    list_CheckedFolders.add(list.get(i));
                }
            }
        } catch (Exception ex) {
            L.printException(ex);
        }
        return list_CheckedFolders;
    }

    /**
     * 获得数据类型
     */
    private Enum.DataType getDataTypeByFile(String filename){
        Enum.DataType dataType = null;
        try {
            // get file extra name
            if(filename.contains(".")) {
                // Matching ignores case, so "A.SHP" gives shp; a name with no dot or an unknown
                // extension returns null.
                String extraName = filename.substring(filename.lastIndexOf('.')+1);
                // shp
                if(extraName.equalsIgnoreCase("shp")) {
                    return Enum.DataType.shp;
                }
                // dxf
                else if(extraName.equalsIgnoreCase("dxf")){
                    return Enum.DataType.dxf;
                }
                // kml
                else if(extraName.equalsIgnoreCase("kml")){
                    return Enum.DataType.kml;
                }
                else if(extraName.equalsIgnoreCase("gpx")){
                    return Enum.DataType.gpx;
                }
            }
        } catch (Exception e) {
            L.printException(e);
        }
        return dataType;
    }

    /**
     * 开始导入数据
     */
    public void startImport(List<String> fileNameList, Resources resources) {

        List<String> importSuccessfulList = new ArrayList<>();
        List<String> importFailList = new ArrayList<>();

        // Each entry is a file path; i is zero-based, so the first progress event reports 0 of
        // fileCount.
        int fileCount = fileNameList.size();
        for(int i = 0; i < fileCount; i++) {
            boolean isSuccessful = false;
            String file = fileNameList.get(i);

            try{
                // post event of process
                ProgressEventArgs progress = new ProgressEventArgs(fileCount, i, resources.getString(R.string.import_from_file)
                        + "\n" + getFileName(file));
                EventBus.getDefault().post(progress);

                // import file
                isSuccessful = Import.importFromFile(getFilePath(file), getFileName(file), resources) == HError.NONE;

            } catch (Exception e) {
                e.printStackTrace();
            }

            // add file name to successful or fail list
            if(isSuccessful) {
                // Only the part after the last '/' is kept, so "/sdcard/roads.shp" is recorded as
                // "roads.shp".
                importSuccessfulList.add(file.substring(file.lastIndexOf('/') + 1));
            } else {
                importFailList.add(file.substring(file.lastIndexOf('/') + 1));
            }
        }

        // init summary info
        String[] infoArr = new String[5];
        // Slots hold total, succeeded and failed counts, then the succeeded and failed names each
        // prefixed by a newline and tab; two files with b.dxf failing give
        // {"2","1","1","\n\ta.shp","\n\tb.dxf"}.
        infoArr[0] = String.valueOf(fileNameList.size());
        infoArr[1] = String.valueOf(importSuccessfulList.size());
        infoArr[2] = String.valueOf(importFailList.size());
        String successfulName = "";
        for (int i = 0; i < importSuccessfulList.size(); i++) {
            String name = importSuccessfulList.get(i);
            successfulName += "\n\t" + name;
        }
        infoArr[3] = successfulName;
        String failedName = "";
        for (int i = 0; i < importFailList.size(); i++) {
            String name = importFailList.get(i);
            failedName += "\n\t" + name;
        }
        infoArr[4] = failedName;

        // finish import
        EventBus.getDefault().post(new ImportResultEventArgs(context, infoArr));
    }

    /**
     * 获取文件绝对路径
     */
    private String getFilePath(String file) {
        // create file
        File f = new File(file);

        // check file if exist
        if(f.isFile()){
            // Only an existing regular file yields a path; anything else falls through to null.
            return f.getAbsolutePath();
        }

        return null;
    }

    /**
     * 获取文件名称
     */
    private String getFileName(String file) {
        // create file
        File f = new File(file);

        // check file if exist
        if(f.isFile()){
            // Drops the extension: "/sdcard/roads.shp" gives "roads", the name passed to the
            // import and shown in progress.
            int index = f.getName().lastIndexOf(".");
            return f.getName().substring(0, index);
        }

        return null;
    }

}
