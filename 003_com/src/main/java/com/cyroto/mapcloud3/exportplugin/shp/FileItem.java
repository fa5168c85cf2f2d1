/*
 * Holds one row of the file list. FileSelectActivity flips checkState each time the row is tapped.
 */
package com.cyroto.mapcloud3.exportplugin.shp;

public class FileItem {

    /*  文件名  */
    public String fileName;

    /*  文件图标  */
    public int fileIcon;

    /*  选中状态  */
    public boolean checkState;

}
