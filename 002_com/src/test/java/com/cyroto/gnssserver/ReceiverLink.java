package com.cyroto.gnssserver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.config.DeviceManager;
import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.device.EnumProductionName;
import com.cyroto.gnssserver.ui.connect.ConnectManager;
import com.cyroto.gnssserver.ui.controller.ConnectController;
import com.velviro.gnss.sdk.CHC_SimulatedReceiver;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

/**
 * Test helper: connects the started app to a simulated RTK receiver on the phone's Wi-Fi, whose
 * gateway (where the receiver listens) is this machine, as the connect screen does.
 */
class ReceiverLink {

    static void connect(CHC_SimulatedReceiver receiver) throws Exception {
        connect(receiver, EnumProductionName.GNSS_RTK.getName());
    }

    /** The same, as the receiver model of that product name (its protocol). */
    static void connect(CHC_SimulatedReceiver receiver, String product) throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // the app has started (its service too)
        // As the connect screen switches, the link the app holds (at its start, the phone's GPS)
        // is let go once its status is handed on, and the loss is handed on before the receiver is
        // connected: else isConnect still tells of that link, or its late success arms the
        // reconnect timer, which then connects again in the middle of the receiver's handshake.
        awaitLinksClosed();
        ConnectManager.getInstance().disConnect();
        awaitLinksClosed();
        int port = receiver.serve(0);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007F; // 127.0.0.1
        shadowOf(wifi).setDhcpInfo(dhcp);
        ConnectController.EmUiParaCnn.emSelectedWifiSsid.setStrValue("SIM0000001");
        DeviceInfo device = DeviceManager.getInstance().getDeviceByProName(product);
        device.setWifiPort(port);
        ConnectController.EmUiParaCnn.setDeviceInfo(device);
        ConnectController.EmUiParaCnn.devProtocol.setStrValue(String.valueOf(device.getDevProtocol().getValue()));
        ConnectController.EmUiParaCnn.emCnnType.setStrValue(String.valueOf(Enums.ConnectionType.CONNECTION_WIFI.getValue()));
        assertTrue(ConnectManager.getInstance().connect(App.getInstance()));
        assertTrue(await(new Callable<Boolean>() {
            public Boolean call() {
                return ConnectManager.getInstance().isConnect();
            }
        }));
    }

    /** Runs the main looper until the condition holds; false after 15 s. */
    static boolean await(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /**
     * Waits (at most 15 s each) until the app's links, the receiver's and the corrections', have
     * stopped reading and logging in: what a closing link read last, and the loss it reports, are
     * handed on before the next test, whose main looper starts empty; then until the buses have
     * delivered what they queued for their background thread, which may hand on to the main one
     * (a bus whose hand-on is dropped with the looper hands on nothing more).
     */
    static void awaitLinksClosed() throws InterruptedException {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            String name = t.getClass().getName();
            if (name.startsWith("com.cyroto.gnssserver.") && (name.contains("$ThreadRead") || name.endsWith("$ThreadLoginServer"))) {
                t.join(15000);
            }
        }
        for (EventBus bus : new EventBus[]{App.BUS, GnssService.BUS}) {
            Drained drained = new Drained();
            bus.register(drained);
            bus.post(drained);
            drained.done.await(15, TimeUnit.SECONDS);
            bus.unregister(drained);
        }
    }

    /** Posted last from the main thread, it is delivered after all the bus had queued before. */
    public static class Drained {
        final CountDownLatch done = new CountDownLatch(1);

        public void onEventBackgroundThread(Drained e) {
            done.countDown();
        }
    }
}
