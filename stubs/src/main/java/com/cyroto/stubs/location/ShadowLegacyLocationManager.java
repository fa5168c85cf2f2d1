/*
 * Stand-in for the phone's GPS status and NMEA callbacks as an app that targets an SDK up to 30
 * (Android 11) gets them: Robolectric's location manager shadow serves only the newer API and
 * refuses GpsStatus.Listener and GpsStatus.NmeaListener whatever the app targets. This shadow keeps
 * such listeners for those apps and hands each NMEA sentence that the emulated GPS sends
 * (simulateNmeaMessage) to them. Newer targets are refused as on the platform.
 */
package com.cyroto.stubs.location;

import android.location.GpsStatus;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@Implements(LocationManager.class)
public class ShadowLegacyLocationManager extends ShadowLocationManager {

    private final Set<GpsStatus.Listener> statusListeners = new HashSet<>();
    private final Map<GpsStatus.NmeaListener, OnNmeaMessageListener> nmeaListeners = new HashMap<>();

    private static boolean legacyTarget() {
        return RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion <= 30;
    }

    @Implementation
    @Override
    protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
        if (!legacyTarget()) {
            return super.addGpsStatusListener(listener);
        }
        return statusListeners.add(listener) || true;
    }

    @Implementation
    @Override
    protected void removeGpsStatusListener(GpsStatus.Listener listener) {
        if (!legacyTarget()) {
            super.removeGpsStatusListener(listener);
            return;
        }
        statusListeners.remove(listener);
    }

    @Implementation
    protected boolean addNmeaListener(final GpsStatus.NmeaListener listener) {
        if (!legacyTarget()) {
            return false;
        }
        OnNmeaMessageListener adapter = new OnNmeaMessageListener() {
            @Override
            public void onNmeaMessage(String message, long timestamp) {
                listener.onNmeaReceived(timestamp, message);
            }
        };
        nmeaListeners.put(listener, adapter);
        return addNmeaListener(adapter, new Handler(Looper.getMainLooper()));
    }

    @Implementation
    protected void removeNmeaListener(GpsStatus.NmeaListener listener) {
        OnNmeaMessageListener adapter = nmeaListeners.remove(listener);
        if (adapter != null) {
            removeNmeaListener(adapter);
        }
    }
}
