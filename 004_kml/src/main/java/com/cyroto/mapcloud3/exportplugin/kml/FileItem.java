package com.cyroto.mapcloud3.exportplugin.kml;

/**
 * Function:　文件条目
 */
public class FileItem {

    /**
     * 文件名
     */
    public String fileName;

    /**
     * 选中状态
     */
    public boolean checkState;

    /**
     * 文件Icon
     */
    public int fileIcon;

}
