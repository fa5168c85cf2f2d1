package com.cyroto.mapcloud3.exportplugin.kml;

/**
 * Function:　对象信息
 */
public class SimpleFieldInfo {

    /**
     * 类型
     */
    public String type = "";

    /**
     * 名称
     */
    public String name = "";

    /**
     * 显示名称
     */
    public String displayName = "";

    /**
     * 数值
     */
    public String value = "";
}
