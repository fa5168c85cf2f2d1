/*
 * A synchronized wrapper that exposes an engine Dataset as an ILayer and forwards name and vector
 * queries directly to it.
 */
package com.cyroto.mapcloud3.androidgis;

import com.android.gis.Dataset;
import com.cyroto.gis.ILayer;

public class AndroidGisLayer implements ILayer {
    Dataset dataset;

    public AndroidGisLayer(Dataset dataset) {
        this.dataset = dataset;
    }

    /**
     * Returns the wrapped engine dataset itself, for callers that need engine-only calls.
     */
    public synchronized Dataset getAndroidGisObj() {
        return dataset;
    }

    @Override public synchronized String getName() {
        return dataset.GetName();
    }

    @Override public synchronized Boolean isVector() {
        return dataset.IsVector();
    }
}
