/*
 * Holds one entry of a file selection list: icon ID, file name and checked state.
 */
package com.cyroto.mapcloud3.importplugin.shp;

/**
 * 用来存储文件选择列表项目的类
 */
public class FileItem {
    public int    FileIcon; // ListView列表项的图标ID
    public String FileName; // 文件名
    public boolean CheckState;
}
