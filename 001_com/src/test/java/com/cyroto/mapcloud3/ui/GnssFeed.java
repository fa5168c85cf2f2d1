package com.cyroto.mapcloud3.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;
import android.os.RemoteException;

import com.cyroto.gnssserver.IGnssListener;
import com.cyroto.gnssserver.IGnssServiceBinder;
import com.cyroto.gnssserver.IReceiverListener;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.mapcloud3.app.MapCloudApplication;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The GNSS app's service as the GIS app binds it (action com.cyroto.gnssserver.GnssService): it
 * keeps the listener that the app registers and hands it the fixes a test gives, as the service
 * hands on its receiver's.
 */
class GnssFeed extends IGnssServiceBinder.Stub {

    /** The bus's thread pool for its async subscribers, from {@link #install()} on. */
    static final Deliveries deliveries = new Deliveries();

    IGnssListener listener;

    void install() throws ReflectiveOperationException {
        java.lang.reflect.Field pool = de.greenrobot.event.EventBus.class.getDeclaredField("executorService");
        pool.setAccessible(true);
        pool.set(MapCloudApplication.BUS, deliveries);
        Intent intent = new Intent("com.cyroto.gnssserver.GnssService").setPackage("com.cyroto.gnssserver");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName("com.cyroto.gnssserver", "com.cyroto.gnssserver.GnssService"), this);
    }

    /**
     * A fixed solution at the given place, as the app has it (with its plane coordinates); returns
     * once the app's subscribers, those on the bus's async threads too, have handled it.
     */
    GnssInfo fix(double longitude, double latitude) throws Exception {
        GnssInfo info = new GnssInfo();
        info.longitude = longitude;
        info.latitude = latitude;
        info.altitude = 20;
        info.hRMS = 0.01;
        info.vRMS = 0.02;
        info.posType = 4;
        listener.onGnssInfoChanged(info);
        do {
            deliveries.awaitDone();
            AppScreens.idle();
        } while (!deliveries.done());
        return info;
    }

    /**
     * The bus's thread pool (async subscribers such as CollectOnDistance and TrackRecorder), which
     * counts the deliveries it has not finished.
     */
    static class Deliveries extends ThreadPoolExecutor {
        int pending;

        Deliveries() {
            super(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<>());
        }

        @Override
        public void execute(Runnable delivery) {
            synchronized (this) {
                pending++;
            }
            super.execute(() -> {
                try {
                    delivery.run();
                } finally {
                    synchronized (this) {
                        pending--;
                        notifyAll();
                    }
                }
            });
        }

        synchronized boolean done() {
            return pending == 0;
        }

        synchronized void awaitDone() throws InterruptedException {
            long end = System.currentTimeMillis() + 60000;
            while (pending > 0 && System.currentTimeMillis() < end)
                wait(1000);
            if (pending > 0)
                throw new AssertionError(pending + " bus deliveries not done");
        }
    }

    public void requestLocationUpdates(String provider, long minTime, float minDistance, IGnssListener l) {
        listener = l;
    }

    public void removeUpdates(IGnssListener l) {
        listener = null;
    }

    public void requestReceiverListener(IReceiverListener l) {
    }

    public void removeReceiverListener(IReceiverListener l) {
    }

    public List<DeviceInfo> getDeviceList() {
        return null;
    }

    public IBinder getReceiver() {
        return null;
    }

    public int getVersionCode() {
        return 73;
    }

    public void setRegisterInfo(int softwareCode, String deviceId, String registerCode, String rsaPath) {
    }

    public Location getLastKnownLocation(String provider) throws RemoteException {
        return null;
    }
}
