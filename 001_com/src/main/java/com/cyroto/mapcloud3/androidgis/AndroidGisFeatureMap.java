/*
 * Serializable pair of layer name and record id that identifies one feature across layers.
 */
package com.cyroto.mapcloud3.androidgis;

import java.io.Serializable;

public class AndroidGisFeatureMap implements Serializable{

    public String layerName;
    public long id;

    public AndroidGisFeatureMap(String layerName, long id){
        this.layerName = layerName;
        this.id = id;
    }

	public AndroidGisFeatureMap() {
	}
}
