package com.cyroto.mapcloud3.ui.mapview;

import android.content.Context;

public final class MapViewStatusManager_
        extends MapViewStatusManager {

    private Context context_;

    private MapViewStatusManager_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Returns a new instance on every call. Each instance registers itself on the bus in init().
     */
    public static MapViewStatusManager_ getInstance_(Context context) {
        return new MapViewStatusManager_(context);
    }

    private void init_() {
        init();
    }

    /**
     * Runs init() again, so the instance registers on the bus again.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
