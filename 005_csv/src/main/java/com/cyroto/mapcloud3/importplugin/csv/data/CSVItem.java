package com.cyroto.mapcloud3.importplugin.csv.data;

import java.util.List;

/**
 * csv数据结构
 */

public class CSVItem {
    //    一级属性id
    public long ID;
    //    一级属性图层名称
    public String layerName;
    //    一级属性图层类型
    public String layerType;
    //    x轴
    public float X;
    //    y轴
    public float Y;
    //    z轴
    public float Z;
    //    二级属性列表
    public List<FieldItem> fieldList;
}
