package com.cyroto.gnssserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.config.DeviceManager;
import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.device.receiver.Receiver;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.device.EnumProductionName;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSolveStatus;
import com.cyroto.gnssserver.gnss.event.SatelliteInfoChangedEventArgs;
import com.cyroto.gnssserver.ui.connect.ConnectManager;
import com.cyroto.gnssserver.ui.controller.ConnectController;
import com.velviro.gnss.sdk.CHC_SimulatedReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * An RTK receiver on the phone's Wi-Fi (its TCP port on the gateway, here this machine): the app
 * opens the SDK's connection, the receiver reports it, and its fixes and information come through.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiReceiverTest {

    private final CHC_SimulatedReceiver receiver = new CHC_SimulatedReceiver(22.5, 114.0, 35.0);

    public static class Fixes {
        final BlockingQueue<GnssInfo> queue = new ArrayBlockingQueue<>(100);

        public void onEventBackgroundThread(SatelliteInfoChangedEventArgs args) {
            queue.offer(args.getInfo());
        }
    }

    @After
    public void tearDown() throws Exception {
        ConnectManager.getInstance().disConnect();
        receiver.close();
    }

    @Test
    public void anRtkReceiverOverWifiReportsItsFixAndItsInformation() throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // the app has started (its service too)
        int port = receiver.serve(0);
        // the phone is on the receiver's Wi-Fi; its gateway, where the receiver listens, is this machine
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007F; // 127.0.0.1
        shadowOf(wifi).setDhcpInfo(dhcp);
        ConnectController.EmUiParaCnn.emSelectedWifiSsid.setStrValue("SIM0000001");

        DeviceInfo device = DeviceManager.getInstance().getDeviceByProName(EnumProductionName.GNSS_RTK.getName());
        device.setWifiPort(port);
        ConnectController.EmUiParaCnn.setDeviceInfo(device);
        ConnectController.EmUiParaCnn.emCnnType.setStrValue(String.valueOf(Enums.ConnectionType.CONNECTION_WIFI.getValue()));
        Fixes fixes = new Fixes();
        GnssService.BUS.register(fixes);
        assertTrue(ConnectManager.getInstance().connect(App.getInstance()));

        // the service publishes from the first parsed message on; the fix follows the receiver's first epoch
        GnssInfo fix = null;
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            fix = fixes.queue.poll(100, TimeUnit.MILLISECONDS);
            if (fix != null && fix.latitude != 0) {
                break;
            }
        }
        assertNotNull(fix);
        assertTrue(ConnectManager.getInstance().isConnect());
        assertEquals(22.5, fix.latitude, 0.0001);
        assertEquals(114.0, fix.longitude, 0.0001);
        assertEquals(EnumSolveStatus.SOLVE_STATUS_SINGLE.getValue(), fix.posType);
        assertEquals(18, fix.staUseCount);
        assertEquals(18, fix.satelliteInfoArrayList.size());
        // the receiver's answer to the information query that follows the connection
        for (long end = System.currentTimeMillis() + 15000;
             Receiver.getInstance().getReceiverInfo() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals("SIM0000001", Receiver.getInstance().getReceiverInfo().getSn());
        GnssService.BUS.unregister(fixes);
    }
}
