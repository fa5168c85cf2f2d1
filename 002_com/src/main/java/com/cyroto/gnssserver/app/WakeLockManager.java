/*
 * Holds at most one partial wake lock for the whole process: acquire creates and takes it only
 * when none is held, so repeated calls do not stack, and release drops it so the next acquire
 * starts fresh.
 */
package com.cyroto.gnssserver.app;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the CPU awake while the GNSS service runs, so data keeps flowing with the screen off.
 */
public class WakeLockManager {
    private static final WakeLockManager instance = new WakeLockManager();
    private PowerManager.WakeLock mWakeLock;

    public static WakeLockManager getInstance() {
        return instance;
    }

    public synchronized void acquire(Context context) {
        if (mWakeLock == null) {
            PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running while the screen and keyboard light may go
            // off.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "GnssServer:GnssService");
            mWakeLock.acquire();
        }
    }

    public synchronized void release() {
        if (mWakeLock != null) {
            if (mWakeLock.isHeld()) {
                mWakeLock.release();
            }
            mWakeLock = null;
        }
    }
}
