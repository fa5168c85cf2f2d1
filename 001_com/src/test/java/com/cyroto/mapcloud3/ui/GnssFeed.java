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

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/**
 * The GNSS app's service as the GIS app binds it (action com.cyroto.gnssserver.GnssService): it
 * keeps the listener that the app registers and hands it the fixes a test gives, as the service
 * hands on its receiver's.
 */
class GnssFeed extends IGnssServiceBinder.Stub {

    IGnssListener listener;

    void install() {
        Intent intent = new Intent("com.cyroto.gnssserver.GnssService").setPackage("com.cyroto.gnssserver");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName("com.cyroto.gnssserver", "com.cyroto.gnssserver.GnssService"), this);
    }

    /**
     * A fixed solution at the given place, as the app has it (with its plane coordinates); waits a
     * moment for the app's background subscribers.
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
        Thread.sleep(150);
        AppScreens.idle();
        return info;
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
