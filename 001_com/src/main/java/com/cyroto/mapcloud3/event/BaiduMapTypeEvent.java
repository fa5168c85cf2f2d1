/*
 * Holds one type string, set at construction, with no setter.
 */
package com.cyroto.mapcloud3.event;

public class BaiduMapTypeEvent {

    String Type;

    public BaiduMapTypeEvent(String type){
        Type = type;
    }

    public String getType() {
        return Type;
    }
}
