/*
 * Stand-in for the multitouch gesture library's RotateGestureDetector (com.almeros.android.
 * multitouch), which no registry serves: follows the angle of the line through the first two
 * pointers and reports its change, in degrees, to a listener while two fingers are down.
 */
package com.almeros.android.multitouch;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

public class RotateGestureDetector extends TwoFingerGestureDetector {

    public interface OnRotateGestureListener {
        boolean onRotate(RotateGestureDetector detector);

        boolean onRotateBegin(RotateGestureDetector detector);

        void onRotateEnd(RotateGestureDetector detector);
    }

    public static class SimpleOnRotateGestureListener implements OnRotateGestureListener {
        public boolean onRotate(RotateGestureDetector detector) {
            return false;
        }

        public boolean onRotateBegin(RotateGestureDetector detector) {
            return true;
        }

        public void onRotateEnd(RotateGestureDetector detector) {
        }
    }

    private final OnRotateGestureListener mListener;
    private double mPreviousAngle, mCurrentAngle;

    public RotateGestureDetector(Context context, OnRotateGestureListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mEventTime = event.getEventTime();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2 && !mGestureInProgress) {
                    track(event);
                    mPreviousAngle = mCurrentAngle;
                    mGestureInProgress = mListener.onRotateBegin(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mGestureInProgress && event.getPointerCount() >= 2) {
                    track(event);
                    // the delta keeps growing until the listener takes it
                    if (mListener.onRotate(this)) {
                        mPreviousAngle = mCurrentAngle;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mGestureInProgress) {
                    mListener.onRotateEnd(this);
                    mGestureInProgress = false;
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void track(MotionEvent event) {
        mCurrentAngle = Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0));
        PointF focus = determineFocalPoint(event);
        mFocusX = focus.x;
        mFocusY = focus.y;
    }

    /** Degrees turned since the last change the listener took; counter-clockwise on screen is positive. */
    public float getRotationDegreesDelta() {
        double delta = Math.toDegrees(mPreviousAngle - mCurrentAngle);
        while (delta > 180) {
            delta -= 360;
        }
        while (delta < -180) {
            delta += 360;
        }
        return (float) delta;
    }
}
