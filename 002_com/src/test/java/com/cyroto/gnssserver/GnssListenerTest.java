/*
 * Binds the GNSS service by its action and package, as a client app would, and registers
 * IGnssListener stubs that put each GnssInfo into a queue. The first part connects the demo
 * receiver and checks its position, its satellite count, and the UTC time in the GGA read back
 * through IReceiver. After it disconnects and drains the first queue, a second listener with a 10
 * m distance asks for updates. GnssInfo positions posted straight on GnssService.BUS then show
 * which ones pass that distance filter.
 */
package com.cyroto.gnssserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.config.DeviceManager;
import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.gnssserver.gnss.data.device.EnumProductionName;
import com.cyroto.gnssserver.gnss.event.SatelliteInfoChangedEventArgs;
import com.cyroto.gnssserver.ui.connect.ConnectManager;
import com.cyroto.gnssserver.ui.controller.ConnectController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * A client binds the GNSS service as the GIS app does and asks for location updates; connected to
 * the demo receiver, the service hands it each fix.
 */
@RunWith(RobolectricTestRunner.class)
public class GnssListenerTest {

    @Test
    public void theBoundClientReceivesTheDemoReceiversFixes() throws Exception {
        // Asia/Shanghai is eight hours ahead of UTC, so a GGA time taken from local time would
        // fail the check below.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai")); // a phone in China
        Context app = RuntimeEnvironment.getApplication();
        final IGnssServiceBinder[] service = new IGnssServiceBinder[1];
        Intent intent = new Intent("com.cyroto.gnssserver.GnssService").setPackage("com.cyroto.gnssserver");
        app.bindService(intent, new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service[0] = IGnssServiceBinder.Stub.asInterface(binder);
            }

            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // Idling lets onServiceConnected run before service[0] is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(service[0]);

        final BlockingQueue<GnssInfo> fixes = new ArrayBlockingQueue<>(100);
        // With a distance of 0, every update is passed on.
        service[0].requestLocationUpdates("gps", 0, 0, into(fixes));

        // Selects the demo connection type and the GNSS RTK device before connecting.
        ConnectController.EmUiParaCnn.emCnnType.setStrValue(String.valueOf(Enums.ConnectionType.CONNECTION_DEMON.getValue()));
        ConnectController.EmUiParaCnn.setDeviceInfo(DeviceManager.getInstance().getDeviceByProName(EnumProductionName.GNSS_RTK.getName()));
        assertTrue(ConnectManager.getInstance().connect(App.getInstance()));

        GnssInfo fix = fixes.poll(10, TimeUnit.SECONDS);
        assertNotNull(fix);
        // the demo receiver's default place, 31.0 N 121.0 E
        assertEquals(31.0, fix.latitude, 0.01);
        assertEquals(121.0, fix.longitude, 0.01);
        // The demo receiver reports 21 satellites, with one list entry per satellite.
        assertEquals(21, fix.staCount);
        assertEquals(21, fix.satelliteInfoArrayList.size());
        // its GGA, as the client reads it, carries the UTC time of day
        IReceiver receiver = IReceiver.Stub.asInterface(service[0].getReceiver());
        // The GGA may not exist yet right after the first update, so the test waits for it.
        assertTrue(ReceiverLink.await(() -> receiver.getGga() != null));
        String[] gga = new String(receiver.getGga()).split(",");
        // Seconds since UTC midnight right now.
        long utc = System.currentTimeMillis() / 1000 % 86400;
        // Converts hhmmss in GGA field 1 to seconds: "013005" gives 1 * 3600 + 30 * 60 + 5 = 5405.
        long time = Long.parseLong(gga[1].substring(0, 2)) * 3600 + Long.parseLong(gga[1].substring(2, 4)) * 60 + Long.parseLong(gga[1].substring(4, 6));
        // Within 10 s either way, allowing the wrap at midnight: utc 3 and time 86398 differ by
        // 86395, which passes.
        assertTrue(gga[1], Math.abs(utc - time) < 10 || Math.abs(utc - time) > 86390);
        ConnectManager.getInstance().disConnect();
        // Waits until no update has come for 1.5 s, so the demo stream has ended before the walk
        // client registers.
        while (fixes.poll(1500, TimeUnit.MILLISECONDS) != null) {
        }

        // a client asking for 10 m gets a walk in 4 m steps once it is 10 m from the last fix it got
        final BlockingQueue<GnssInfo> walk = new ArrayBlockingQueue<>(100);
        service[0].requestLocationUpdates("gps", 0, 10, into(walk));
        for (int i = 0; i < 4; i++) {
            GnssInfo step = new GnssInfo();
            // Each step adds 0.000036 degrees of latitude, about 4 m, so the steps lie 0, 4, 8 and
            // 12 m from the start.
            step.latitude = 40.0 + i * 0.000036;
            step.longitude = 116.0;
            GnssService.BUS.post(new SatelliteInfoChangedEventArgs(step));
        }
        // The first position goes out, since the client has had none yet.
        assertEquals(40.0, walk.poll(10, TimeUnit.SECONDS).latitude, 1e-9);
        GnssInfo moved = walk.poll(10, TimeUnit.SECONDS);
        assertNotNull(moved);
        // Steps 1 and 2 lie within 10 m of the delivered position and are held back; step 3, 12 m
        // away, comes next.
        assertEquals(40.0 + 3 * 0.000036, moved.latitude, 1e-9);
    }

    /**
     * Listener stub that ignores every callback except onGnssInfoChanged and queues each GnssInfo.
     */
    private static IGnssListener.Stub into(final BlockingQueue<GnssInfo> fixes) {
        return new IGnssListener.Stub() {
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            public void onProviderEnabled(String provider) {
            }

            public void onProviderDisabled(String provider) {
            }

            public void onLocationChanged(Location location) {
            }

            public void onGnssInfoChanged(GnssInfo info) {
                fixes.add(info);
            }
        };
    }
}
