package com.cyroto.mapcloud3.importplugin.csv.data;

/**
 * 二级属性
 */

public class FieldItem {
    //    属性名称
    public String fieldName;
    //    属性值
    public String fieldValue;
}
