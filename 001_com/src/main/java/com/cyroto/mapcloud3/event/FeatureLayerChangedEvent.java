/*
 * Holds a layer name; the constructor always replaces the empty default with its argument, null
 * included.
 */
package com.cyroto.mapcloud3.event;

public class FeatureLayerChangedEvent {
    String layerName = "";

    public FeatureLayerChangedEvent(String name){
        this.layerName = name;
    }

    public String getLayerName(){
        return layerName;
    }
}
