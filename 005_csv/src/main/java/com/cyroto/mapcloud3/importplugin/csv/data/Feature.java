package com.cyroto.mapcloud3.importplugin.csv.data;

import com.cyroto.gnssserver.gnss.data.GnssInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 要素
 */

public class Feature {

    /**
     * 图层名称
     */
    public String layerName;
    /**
     * 图形
     */
    public List<GnssInfo> geometries = new ArrayList<>();
    /**
     * 属性集合，二级属性
     */
    public List<FieldItem> attributes = new ArrayList<>();

}
