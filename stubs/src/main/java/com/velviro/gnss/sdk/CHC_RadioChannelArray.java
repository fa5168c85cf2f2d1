package com.velviro.gnss.sdk;

import android.util.Log;

public class CHC_RadioChannelArray {

    private static final String TAG = CHC_RadioChannelArray.class.getSimpleName();

    /**
     * Stays null until filled, so getLength() reports 0 both before filling and after delete().
     */
    private CHC_RadioChannel[] mItems = null;
    private transient long swigCPtr = 0;

    public CHC_RadioChannel[] getItems() {
        return mItems;
    }

    public int getLength() {
        return mItems == null ? 0 : mItems.length;
    }

    private void resize(int len) {
        mItems = new CHC_RadioChannel[len];
    }

    private void put(int idx, long ptr) {
        // Each element is created with false as its second argument, over a pointer into this
        // array's native block.
        mItems[idx] = new CHC_RadioChannel(ptr, false);
    }

    public void delete() {

        // Dropped first so the element wrappers are not kept past the native release.
        mItems = null;
        Log.d(TAG, "delete array ptr:" + swigCPtr);
        CHC_RadioChannelArrayDeleter.Delete(swigCPtr);
    }
}
