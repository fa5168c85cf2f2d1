package com.cyroto.mapcloud3.config.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One dataset of a project template: its name, its type code (1 point, 3 line, 5 region), its
 * fields and the style of its map layer.
 */
public class DataSetInfo {
    public String name = "";
    public int type;
    public List<FiledInfo> filedList = new ArrayList<FiledInfo>();
    public LayerInfo layerInfo = new LayerInfo();

    /**
     * The field with that name, or null.
     */
    public FiledInfo getField(String fieldName) {
        for (FiledInfo filed : filedList) {
            if (filed.name != null && filed.name.equals(fieldName)) {
                return filed;
            }
        }
        return null;
    }
}
