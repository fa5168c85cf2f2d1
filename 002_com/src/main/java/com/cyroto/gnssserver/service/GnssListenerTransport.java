/*
 * Filters GNSS fixes for one remote listener. A fix is forwarded only between start and destory,
 * and only when timeAllow and distanceAllow both pass. timeAllow checks the minimum interval since
 * the last fix that passed its check. distanceAllow checks the minimum distance from the last
 * delivered position. mObject guards the listener reference and the whole delivery step, so once
 * destory returns, no further callback is in progress or can begin.
 */
package com.cyroto.gnssserver.service;

import android.os.RemoteException;

import com.cyroto.gnssserver.IGnssListener;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.gnssserver.utils.UtilDistance;

public class GnssListenerTransport
        implements IGnssListenerTransport {
    /**
     * Lock shared by delivery and destory; the listener is only read or cleared while holding it.
     */
    private final Object mObject = new Object();
    /**
     * Set by start and cleared by destory; onGnssInfoChanged drops every fix while it is false.
     */
    private boolean mIsStart = false;
    private String mProvider;
    private long mMinTime;        //ms
    private float mMinDistance;    //m
    private IGnssListener mGnssListener;
    private GnssInfo mGnssInfo;
    /**
     * Position of the last delivered fix; all three at 0.0 means nothing has been delivered yet,
     * and distanceAllow then lets the next fix through.
     */
    private double mLastLatitude;
    private double mLastLongitude;
    private double mLastAltitude;
    /**
     * Time in milliseconds of the last fix that passed timeAllow; starting at 0 makes the first
     * fix pass, since the elapsed time is then the whole epoch time.
     */
    long mLastTime = 0;

    public GnssListenerTransport() {
        mProvider = "";
        mMinTime = 1000;
        mMinDistance = 0.0f;
        mLastTime = 0;
    }

    public GnssListenerTransport(final String provider, final long minTime, final float minDistance, IGnssListener listener) {
        if (provider == null) {
            mProvider = "";
        } else {
            mProvider = provider;
        }
        // A zero or negative interval is stored as 0, which turns the time filter off; a zero or
        // negative distance likewise turns the distance filter off.
        if (minTime <= 0) {
            mMinTime = 0;
        } else {
            mMinTime = minTime;
        }
        if (minDistance <= 0) {
            mMinDistance = 0.0f;
        } else {
            mMinDistance = minDistance;
        }
        synchronized (mObject) {
            mGnssListener = listener;
        }
        mLastLatitude = 0.0;
        mLastLongitude = 0.0;
        mLastAltitude = 0.0;
        mLastTime = 0;
    }

    @Override
    public void start() {
        mIsStart = true;
    }

    @Override
    public void destory() {
        mIsStart = false;
        synchronized (mObject) {
            mGnssListener = null;
        }
    }

    @Override
    public void onGnssInfoChanged(GnssInfo gnssinfo)
            throws RemoteException {
        // Quick exit without the lock; the same flag is checked again inside the lock because
        // destory may run between the two checks.
        if (!mIsStart || gnssinfo == null) {
            return;
        }
        synchronized (mObject) {
            if (mGnssListener == null || !mIsStart) {
                return;
            }

            // Stored before the filters because distanceAllow reads the new position from this
            // field.
            mGnssInfo = gnssinfo;

            // timeAllow runs first and records the time when it passes, so a fix later rejected by
            // distance still restarts the interval.
            if (!timeAllow() || !distanceAllow()) {
                return;
            }

            // The delivered fix becomes the last position, so distanceAllow measures the move
            // from the last update the listener got, not from a rejected fix.
            mLastLatitude = mGnssInfo.latitude;
            mLastLongitude = mGnssInfo.longitude;
            mLastAltitude = mGnssInfo.altitude;

            if (mGnssListener != null) {
                // Called while holding the lock, so destory waits for it to finish. A
                // RemoteException propagates to the caller after the last position has already
                // been updated.
                mGnssListener.onGnssInfoChanged(mGnssInfo);
            }
        }
    }

    /**
     * Example with mMinTime 1000 and mLastTime 5000: a fix at 5600 gives a delta of 600 and is
     * rejected; a fix at 6000 gives 1000, passes, and sets mLastTime to 6000.
     */
    private boolean timeAllow() {
        boolean result = true;
        if (mMinTime <= 0) {
            mLastTime = System.currentTimeMillis();
            result = true;
        } else {
            long curTime = System.currentTimeMillis();
            long delta = curTime - mLastTime;

            if (delta >= mMinTime) {
                mLastTime = curTime;
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    private boolean distanceAllow() {
        boolean result = true;
        double latitude = 0.0;
        double longitude = 0.0;
        double altitude = 0.0;
        double distance = 0.0;
        if (mMinDistance <= 0.0f) {
            result = true;
        } else {
            if (mGnssInfo == null) {
                result = false;
            } else {
                if (mLastLatitude == 0.0 && mLastLongitude == 0.0 && mLastAltitude == 0.0) {
                    result = true;
                } else {

                    longitude = mGnssInfo.longitude;
                    latitude = mGnssInfo.latitude;
                    // Only latitude and longitude enter the distance; altitude is ignored. The
                    // result is compared against mMinDistance, which is in meters.
                    distance = UtilDistance.distanceByDegree(mLastLongitude, mLastLatitude, longitude, latitude);


                    if (distance >= mMinDistance) {
                        result = true;
                    } else {
                        result = false;
                    }
                }
            }
        }
        return result;
    }
}
