package com.velviro.gnss.sdk;

import android.util.Log;

/**
 * 传输信息集合类
 */
public class CHC_TransmissionInfoArray {

    private static final String TAG = "CHC_TransmissionInfoArray";

    private CHC_TransmissionInfo[] mItems = null;

    private transient long swigCPtr = 0;

    public CHC_TransmissionInfo[] getItems() {
        return mItems;
    }

    public int getLength() {
        return mItems == null ? 0 : mItems.length;
    }

    private void resize(int size) {
        mItems = new CHC_TransmissionInfo[size];
    }

    private void put(int index, long item) {
        mItems[index] = new CHC_TransmissionInfo(item, false);
    }

    public void delete() {
        mItems = null;

        Log.d(TAG, "delete array ptr:" + swigCPtr);
        CHC_TransmissionInfoArrayDeleter.Delete(swigCPtr);
    }
}
