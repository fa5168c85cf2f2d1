/*
 * Directory browser for picking a project file. It lists subfolders and files whose extension
 * matches the project extension, walks folders with a stack of previous paths, and records a
 * chosen file for getChosenProject. Unlike the field-import browser, it pushes the path only when
 * it enters a directory. goBack needs a Context because, with an empty stack, it toggles between
 * the internal storage root and an app folder on secondary storage instead of stopping. nowPath,
 * prePath and folderList are shared by the navigation methods and the adapter getters.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.contants.ConstFile;
import com.cyroto.mapcloud3.utils.FileUtils;
import com.cyroto.mapcloud3.utils.T;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;

@EBean
public class SelectProjectDirectoryController extends BaseController implements IAdapterController {

    File dir;
    String nowPath;
    LinkedList<String> prePath = new LinkedList<String>();
    ArrayList<File> folderList = new ArrayList<>();
    File chosenFile;

    @AfterInject
    void init() {
        //判断SD卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);

        if (sdCardExist) {
            //初始盘路径为手机SD卡路径
            String rootPath = Environment.getExternalStorageDirectory().getPath();
            setStartPath(rootPath);
        }
    }

    @Override
    public int getListCount() {
        return folderList.size();
    }

    @Override
    public long getListItemId(int i) {
        return i;
    }

    @Override
    public Object getListItem(int i) {
        return folderList.get(i).getName();
    }

    // 选择某文件夹或者进入下一个目录
    public boolean intoPath(String sPath) throws Exception {
        boolean check = false;
        // The current path is pushed only when the target is a directory.
        try {
            File file = new File(nowPath, sPath);
            if (file.isDirectory()) {
                savePath();
                setPath(file.getPath());
                // Stays false when a file was chosen, and is true only after a directory was
                // listed.
                check = refreshFileList();
            } else {
                chosenFile = file;
            }
        } catch (Exception e) {
            L.printException(e);
        }
        return check;
    }

    // 返回上一目录
    public boolean goBack(Context context) {
        return restorePath(context);
    }

    // 选择文件夹
    public String chooseFolder() {
        return nowPath + "/";
    }

    // 设置起始路径并刷新文件目录表
    boolean setStartPath(String startPath) {
        boolean check = false;
        try {
            setPath(startPath);
            prePath.clear();
            refreshFileList();
            check = true;
        } catch (Exception e) {
            L.printException(e);
        }
        return check;
    }

    // 刷新文件目录表
    boolean refreshFileList() {
        boolean check = false;
        try {
            boolean isProjectFile = false;
            dir = new File(nowPath);
            // A null result from listFiles makes the loop throw; the exception is logged, false is
            // returned and folderList is left empty.
            File[] files = dir.listFiles();
            folderList.clear();
            for (File file : files) {
                isProjectFile = false;
                // Only the suffix after the last dot counts: "x.y.ext" yields type "ext".
                if(file.getName().contains(".")) {
                    String[] token = file.getName().split("\\.");
                    int loc = token.length - 1;
                    String type = token[loc];
                    if(type.equals(ConstFile.getAndroidGisExtention())) {
                        isProjectFile = true;
                    }
                }
                if (file.isDirectory() || isProjectFile) {
                    folderList.add(file);
                }
            }
            check = true;
        } catch (Exception e) {
            L.printException(e);
        }
        return check;
    }

    // 获得选择文件名字
    public String getChosenProject() {
        // Precondition: a file must have been chosen through intoPath first, otherwise chosenFile
        // is null.
        return chosenFile.getAbsolutePath();
    }

    // 设置当前路径
    void setPath(String afterPath) {
        nowPath = afterPath;
    }

    // 保存上次访问过的路径
    void savePath() {
        prePath.push(nowPath);
    }

    /*返回上一目录；
    * 若已无上一目录，则在内置SD卡和外置SD卡的"Android/data/包名"目录之间切换
    * */
    boolean restorePath(Context context) {
        boolean check = false;
        //内置SD卡路径
        String innerSdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        //外置SD卡路径
        String outerSdPath = System.getenv("SECONDARY_STORAGE");
        //外置SD卡使用路径 "SD卡路径/Android/data/包名"
        String outerSdUsePath = outerSdPath + File.separator + "Android" + File.separator + "data" + File.separator + context.getPackageName();
        //内外置SD卡包名data目录 "Android/data/包名"
        String packagePath = "Android" + File.separator + "data" + File.separator + context.getPackageName();
        try {
            if(prePath.isEmpty()){
                // 处理外置SD卡
                if(FileUtils.listFiles(outerSdPath).size()<1){     // 如果外置SD卡无文件或目录，则不处理
                    return check;
                }

                // 这里处理只能在内置和外置SD卡之间来回切换
                if (nowPath.equals(innerSdPath)) {
                    if (checkOuterPath(context, outerSdPath, packagePath)) {
                        nowPath = outerSdUsePath;
                        T.show(context, context.getString(R.string.outer_path) + outerSdUsePath, 2500);
                    } else {
                        T.show(context, outerSdUsePath + " " + context.getString(R.string.open_project_path_fail), 2500);
                    }
                } else if (nowPath.equals(outerSdUsePath)) {
                    nowPath = innerSdPath;
                    T.showLong(context, context.getString(R.string.inner_path) + innerSdPath);
                }
                refreshFileList();
                check = true;
                return check;
            }
            // Same as the field browser: read the head, refresh the list, then pop.
            nowPath = prePath.getFirst();
            refreshFileList();
            prePath.pop();
            check = true;
        } catch (Exception e) {
            L.printException(e);
        }
        return check;
    }

    /*
     * 校验外置SD卡路径:如果不存在则生成
     *
     * @param dir 外置SD卡路径
     * @param packageName 该APP包名
     * @return boolean类型，true代表外置SD卡路径下的data目录已存在该包名文件或创建成功
     */
    private boolean checkOuterPath(String dir, String packageName) {
        // Creates each level in turn (dir, then Android, data and the package under it) and
        // returns false once a deeper level cannot be made.
        boolean check = true;
        if (FileUtils.mkFolder(dir)) {
            dir = dir + File.separator + "Android";
            if (FileUtils.mkFolder(dir)) {
                dir = dir + File.separator + "data";
                if (FileUtils.mkFolder(dir)) {
                    dir = dir + File.separator + packageName;
                    if (!FileUtils.mkFolder(dir)) {
                        check = false;
                    }
                }else{
                    check = false;
                }
            }else{
                check = false;
            }
        }
        return check;
    }

    private boolean checkOuterPath(Context context, String dir, String packageName){
        boolean check = true;

        //Android版本小于Android4.4时自己创建目录
        if (Build.VERSION.SDK_INT < 19) {
            check = checkOuterPath(dir, packageName);
        }else{
            //用自带方法得到外置SD卡路径(第1项为外置SD卡目录)
            File[] externalDirs = context.getExternalFilesDirs(null);
            if (externalDirs.length < 2 || externalDirs[1] == null) {
                return false;
            }
            String outerSdAbsPath = externalDirs[1].getAbsolutePath();
            //校验外置SD卡路径
            File file = new File(outerSdAbsPath);
            if (!file.exists()) {
                check = false;
            }
        }
        return check;
    }
}
