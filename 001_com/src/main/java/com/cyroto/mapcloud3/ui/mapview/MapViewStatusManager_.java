package com.cyroto.mapcloud3.ui.mapview;

import android.content.Context;

public final class MapViewStatusManager_
        extends MapViewStatusManager {

    private static MapViewStatusManager_ instance_;
    private Context context_;

    private MapViewStatusManager_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Returns the one instance, made on the first call with the application context. It registers
     * itself on the bus in init().
     */
    public static MapViewStatusManager_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new MapViewStatusManager_(context.getApplicationContext());
        }
        return instance_;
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
