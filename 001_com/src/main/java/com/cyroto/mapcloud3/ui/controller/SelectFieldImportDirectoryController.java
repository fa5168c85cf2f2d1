/*
 * Directory browser for picking a value-list text file and importing its lines into one field's
 * entry in the property dictionary. After injection it starts at the external storage root if that
 * is mounted. intoPath and goBack walk folders using a stack of previous paths, while folderList,
 * read by the adapter methods, holds subfolders and files with the import extension. openTxt reads
 * the chosen file, rejects duplicate lines, checks numeric types, writes the lines as the field's
 * parent menu list and saves the dictionary. setLayerName, setFieldName and setFieldType must be
 * called before openTxt, because the lookup and the type branch depend on them.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;
import android.os.Environment;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.PropertyDictionaryManager;
import com.cyroto.mapcloud3.config.PropertyDictionaryManager_;
import com.cyroto.mapcloud3.config.data.PropertyDictionaryItem;
import com.cyroto.mapcloud3.contants.ConstFile;
import com.cyroto.mapcloud3.utils.T;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class SelectFieldImportDirectoryController extends BaseController implements IAdapterController {

    File dir;
    String nowPath;
    /**
     * Back stack of visited paths, newest first: push, getFirst and pop all work at the head.
     */
    LinkedList<String> prePath = new LinkedList<String>();
    /**
     * Entries shown by the adapter; refreshFileList rebuilds it on each move, in listFiles order.
     */
    ArrayList<File> folderList = new ArrayList<>();
    ArrayList<String> fatherList = new ArrayList<String>();
    /**
     * Set by intoPath when the target is not a directory; getChosenFile reads it.
     */
    File chosenFile;
    String layerName = null;
    String fieldName = null;
    String fieldType = null;

    PropertyDictionaryItem item;
    @Bean
    PropertyDictionaryManager propertyDictionaryManager;

    @AfterInject
    void init() {
        //判断SD卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);

        // If storage is not mounted, nowPath stays null and the list stays empty.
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

    public File getFolderListFile(int i){
        return folderList.get(i);
    }

    // 选择某文件夹或者进入下一个目录
    public boolean intoPath(String sPath) throws Exception {
        boolean check = false;
        // The current path is pushed before the target is checked. Choosing a file therefore also
        // adds a stack entry, and a later goBack lands on the same folder.
        savePath();
        try {
            File file = new File(nowPath, sPath);
            if (file.isDirectory()) {
                setPath(file.getPath());
                // Stays false when the target is a file, which lets the caller tell a selection
                // from a move.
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
    public boolean goBack() {
        return restorePath();
    }

    // 选择文件夹
    public String chooseFolder() {
        return nowPath + "/";
    }

    // 设置起始路径并刷新文件目录表
    private boolean setStartPath(String startPath) {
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
    private boolean refreshFileList() {
        boolean check = false;
        try {
            boolean isFieldImport = false;
            dir = new File(nowPath);
            // If listFiles returns null, the loop throws. The exception is logged and false is
            // returned, with folderList already cleared.
            File[] files = dir.listFiles();
            folderList.clear();
            for (File file : files) {
                isFieldImport = false;
                // Only the text after the last dot is compared: for "a.b.ext" the split gives
                // three tokens, loc is 2 and type is "ext". Names without a dot are kept only if
                // they are directories.
                if(file.getName().contains(".")) {
                    String[] token = file.getName().split("\\.");
                    int loc = token.length - 1;
                    String type = token[loc];
                    if(type.equals(ConstFile.getLayerFieldImportExtention())) {
                        isFieldImport = true;
                    }
                }
                if (file.isDirectory() || isFieldImport) {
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
    public String getChosenFile() {
        // Precondition: intoPath must have chosen a file first, otherwise chosenFile is null.
        return chosenFile.getAbsolutePath();
    }

    // 设置当前路径
    private void setPath(String afterPath) {
        nowPath = afterPath;
    }

    // 保存上次访问过的路径
    private void savePath() {
        prePath.push(nowPath);
    }

    // 恢复上次访问过的路径
    private boolean restorePath() {
        boolean check = false;
        try {
            // With an empty stack nothing changes and false is returned.
            if(prePath.isEmpty()){
                return check;
            }
            // refreshFileList catches its own errors, so the head is popped even if the restored
            // folder cannot be listed. Example: root R, into A, into B gives stack [A, R]; goBack
            // sets nowPath to A and leaves [R].
            nowPath = prePath.getFirst();
            refreshFileList();
            prePath.pop();
            check = true;
        } catch (Exception e) {
            L.printException(e);
        }
        return check;
    }

    // 获得当前路径
    public String getNowPath(){
        return nowPath;
    }

    public void setLayerName(String name){
        layerName = name;
    }

    public void setFieldName(String name){
        fieldName = name;
    }

    public void setFieldType(String type){
        fieldType = type;
    }

    // 打开txt文件
    public boolean openTxt(Context context, String currentPath) {
        boolean check = false;
        try {
            propertyDictionaryManager = PropertyDictionaryManager_.getInstance_(MapCloudApplication_
                    .getInstance().getApplicationContext());
            // A failed lookup is logged and item is cleared, so no value list is written.
            item = propertyDictionaryManager.getDataSetByName(layerName).getPropertyDictionaryItem(fieldName);
        } catch (Exception ex) {
            L.printException(ex);
            item = null;
        }
        List<String> strMenu;
        try {
            // Duplicate lines anywhere in the file abort with a toast, before any type check or
            // write.
            strMenu = readFileLineToList(currentPath);
            if(checkStrMenu(strMenu) == false) { // 判断是否字段独立
                T.showLong(context, R.string.import_feature_repeated);
                return check;
            }
            else {
                if(fieldType.equals(context.getResources().getString(R.string.layer_field_type_integer))) {
                    List<Integer> intMenu = new ArrayList<Integer>(strMenu.size());
                    // Starting at index 1 leaves the first line out of the number check. A line
                    // that does not parse throws NumberFormatException, which reaches the catch
                    // below and shows the open-failed toast. writeMenuItem still receives the
                    // original strings, first line included.
                    for(int k = 1; k < strMenu.size(); k++) { // 第一个值不参与校验
                        String i = strMenu.get(k);
                        Integer j = Integer.valueOf(i);
                        intMenu.add(j);
                    }
                    check = writeMenuItem(strMenu);
                } else if (fieldType.equals(context.getResources().getString(R.string.layer_field_type_decimal))) {
                    List<Float> floatsMenu = new ArrayList<Float>(strMenu.size());
                    for(int k = 1; k < strMenu.size(); k++) { // 第一个值不参与校验
                        String i = strMenu.get(k);
                        Float j = Float.valueOf(i);
                        floatsMenu.add(j);
                    }
                    check = writeMenuItem(strMenu);
                } else if (fieldType.equals(context.getResources().getString(R.string.layer_field_type_text))){
                    check = writeMenuItem(strMenu);
                }
                else { // 其他类型没有值域
                    // Any other type skips writing and reports success.
                    check = true;
                }
            }
        } catch (Exception e) {
            // A null fieldType also ends up here, since equals is called on it.
            L.printException(e);
            T.showLong(context, R.string.open_txt_failed);
        }
        return check;
    }

    // 写进值域
    private boolean writeMenuItem(List<String> menu) {
        boolean check = false;
        try {
            ArrayList<String> menuIn = new ArrayList<>();
            // Copies the lines into an ArrayList because setMenu takes that type.
            for (String i: menu) {
                menuIn.add(i);
            }
            setMenu(menuIn, null);
            // Saving happens only after the edit succeeds. A null item throws in setMenu, so
            // nothing is saved and false is returned.
            propertyDictionaryManager.save();
            check = true;
        } catch (Exception e) {
            L.printException(e);
        }
        return check;
    }

    // 写进字典表
    private void setMenu(ArrayList<String> fatherList, ArrayList<PropertyDictionaryItem.ComponentMenuList> childList) {
        // Marks the field as having a menu, replaces its parent list and keeps its existing child
        // list. It then hands the item to the manager to update its data set.
        item.setbMenuList(true);
        item.setParentMenulist(fatherList);
        item.setChildMenuList(item.getChildMenuList());
        propertyDictionaryManager.editDataSetField(item);
    }

    // 判断txt文件中字符串是否字段独立
    private boolean checkStrMenu(List<String> str) {
        // Compares every pair once; for example [a, b, a] fails at i=0, j=2. Empty or one-line
        // lists pass, and the cost grows with the square of the line count.
        for(int i = 0; i < str.size() - 1; i++) {
            for(int j = i + 1; j < str.size(); j++) {
                if(str.get(i).equals(str.get(j))) {
                    return false;
                }
            }
        }
        return true;
    }

    private List<String> readFileLineToList(String path) throws IOException {
        List<String> dataList = new ArrayList<String>();
        File file = new File(path);

        FileInputStream fis = null; //获得输入流
        fis = new FileInputStream(file);
        //根据文件开头的字节判断编码类型，创建指定编码方式的InputStreamReader
        BufferedInputStream in = new BufferedInputStream(fis);
        // mark(4) lets reset rewind after the three-byte peek, so the reader starts at the first
        // byte. Only the UTF-8 branch then skips its three-byte byte-order mark. A file shorter
        // than three bytes leaves zeros in the array and falls through to GBK.
        in.mark(4);
        byte[] first3bytes = new byte[3];
        in.read(first3bytes);//读取文档的前三个字节并自动判断文档类型。
        in.reset();
        BufferedReader reader ;
        // Picks the charset from a leading byte-order mark, falling back to GBK when none matches.
        if (first3bytes[0] == (byte) 0xEF && first3bytes[1] == (byte) 0xBB
                && first3bytes[2] == (byte) 0xBF) {
            in.skip(3);
            reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
        } else if (first3bytes[0] == (byte) 0xFF
                && first3bytes[1] == (byte) 0xFE) {
            reader = new BufferedReader(new InputStreamReader(in, "unicode"));
        } else if (first3bytes[0] == (byte) 0xFE
                && first3bytes[1] == (byte) 0xFF) {
            reader = new BufferedReader(new InputStreamReader(in,
                    "utf-16be"));
        } else if (first3bytes[0] == (byte) 0xFF
                && first3bytes[1] == (byte) 0xFF) {
            reader = new BufferedReader(new InputStreamReader(in,
                    "utf-16le"));
        } else {
            reader = new BufferedReader(new InputStreamReader(in, "GBK"));
        }

        String str = null;
        while ((str = reader.readLine()) != null) {
            // 跳过空行，其余行去除首尾空白
            if(!str.equals("")) {
                str = str.trim();
                dataList.add(str);
            }
        }
        reader.close();
        in.close();
        fis.close();
        return dataList;
    }
}
