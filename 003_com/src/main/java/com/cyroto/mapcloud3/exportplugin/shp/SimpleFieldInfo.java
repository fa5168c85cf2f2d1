/*
 * Holds four strings describing one field, each starting as an empty string rather than null.
 */
package com.cyroto.mapcloud3.exportplugin.shp;

public class SimpleFieldInfo {

    public String type = "";
    public String name = "";
    public String displayName = "";
    public String value = "";
}
