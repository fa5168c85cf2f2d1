/*
 * Carries the name of a deleted layer, set once in the constructor.
 */
package com.cyroto.mapcloud3.event.workspace;

/**
 * 图层删除后接收的参数。
 */
public class LayerDeleteEventArgs {
    String layerName;
    public LayerDeleteEventArgs(String layerName){
        this.layerName=layerName;
    }

    public String getLayerName() {
        return layerName;
    }
}
