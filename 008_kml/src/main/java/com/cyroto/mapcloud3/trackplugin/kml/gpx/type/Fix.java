package com.cyroto.mapcloud3.trackplugin.kml.gpx.type;

/**
 * GPX fix types, each with the text that the fix element holds.
 */
public enum Fix {
    NONE("none"), THREE_D("3d"), DGPS("dgps");

    private final String value;

    Fix(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
