package com.velviro.gnss.sdk;

import android.util.Log;

public class CHC_SatelliteInfoArray {
    private static final String TAG = CHC_SatelliteInfoArray.class.getSimpleName();

    /**
     * Stays null until filled, so getLength() returns 0 both before filling and after delete().
     */
    private CHC_SatelliteInfo[] mItems = null;
    private transient long swigCPtr = 0;

    public CHC_SatelliteInfo[] getItems() {
        return mItems;
    }

    public int getLength() {
        return mItems == null ? 0 : mItems.length;
    }

    private void resize(int len) {
        mItems = new CHC_SatelliteInfo[len];
    }

    private void put(int idx, long ptr) {
        // Each element is created with false as its second argument, over a pointer into this
        // array's native block.
        mItems[idx] = new CHC_SatelliteInfo(ptr, false);
    }
    public void delete() {
        // Cleared first so element wrappers are not kept past the native release.
        mItems = null;
        Log.d(TAG, "delete array ptr:" + swigCPtr);
        CHC_SatelliteInfoArrayDeleter.Delete(swigCPtr);
    }
}
