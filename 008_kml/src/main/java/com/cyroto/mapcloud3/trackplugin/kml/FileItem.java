package com.cyroto.mapcloud3.trackplugin.kml;

/**
 * 导出设置Activity文件列表中的项目元素
 */
public class FileItem {
    /**
     * 文件图标
     */
    public int fileIcon;
    /**
     * 文件名称
     */
    public String fileName;
    /**
     * 文件选择状态
     */
    public boolean checkState;
}
