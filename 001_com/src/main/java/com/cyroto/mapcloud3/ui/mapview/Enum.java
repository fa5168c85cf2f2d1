/*
 * Defines two nested enums: the map's interaction modes and the kinds of overlay it can draw.
 */
package com.cyroto.mapcloud3.ui.mapview;

public class Enum {
    public static enum MapStatus {
        NORMAL, COLLECTION, NAVICHOSEN, MEASURING, MOVING
    }

    public static enum OverLayType {
        FORMAL, COLLECTION, MEASURING, MEASURECONNECTION
    }
}
