/*
 * Stand-in for the multitouch gesture library's TwoFingerGestureDetector (com.almeros.android.
 * multitouch), which no registry serves: the state shared by two-finger gestures (focus point,
 * event time, whether a gesture is in progress) and the focal point of a touch event.
 */
package com.almeros.android.multitouch;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

public abstract class TwoFingerGestureDetector {

    protected final Context mContext;
    protected boolean mGestureInProgress;
    protected long mEventTime;
    protected float mFocusX, mFocusY;

    protected TwoFingerGestureDetector(Context context) {
        mContext = context;
    }

    public abstract boolean onTouchEvent(MotionEvent event);

    public boolean isInProgress() {
        return mGestureInProgress;
    }

    public long getEventTime() {
        return mEventTime;
    }

    public float getFocusX() {
        return mFocusX;
    }

    public float getFocusY() {
        return mFocusY;
    }

    /** The mean position of the pointers that are down. */
    public static PointF determineFocalPoint(MotionEvent e) {
        int n = e.getPointerCount();
        float x = 0, y = 0;
        for (int i = 0; i < n; i++) {
            x += e.getX(i);
            y += e.getY(i);
        }
        return new PointF(x / n, y / n);
    }
}
