/*
 * Robolectric test for a classic Bluetooth RTK receiver whose RFCOMM socket streams are wired to a
 * simulated receiver. The test picks the bonded device on the connect screen, confirms the switch
 * away from the phone's GPS and connects. It then checks the serial number the receiver reports,
 * and the fix through a subscriber on GnssService.BUS. Finally it checks that disconnecting closes
 * the socket, and that the device list is empty when Bluetooth is not supported.
 */
package com.cyroto.gnssserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;

import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.device.receiver.Receiver;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.gnssserver.gnss.event.SatelliteInfoChangedEventArgs;
import com.cyroto.gnssserver.ui.connect.ActBtSetting_;
import com.cyroto.gnssserver.ui.connect.ActConnect_;
import com.cyroto.gnssserver.ui.controller.ConnectController.EmUiParaCnn;
import com.velviro.gnss.sdk.CHC_SimulatedReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.time.Duration;
import java.util.Collections;
import java.util.UUID;

/**
 * An RTK receiver paired over Bluetooth: picked on the connect screen from the bonded devices and
 * connected; the receiver (simulated, on the socket's streams) reports itself and its fix; the
 * disconnect button closes the socket.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothReceiverTest {

    /**
     * A bus subscriber found by its onEventBackgroundThread method name. It is called off the test
     * thread, so last is volatile to make each new fix visible to the waits.
     */
    public static class Fixes {
        volatile GnssInfo last;

        public void onEventBackgroundThread(SatelliteInfoChangedEventArgs args) {
            // Keeps only the most recent fix.
            last = args.getInfo();
        }
    }

    @Test
    public void aPairedReceiverConnectsFromTheConnectScreenAndReports() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName("SIM0000001");
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.randomUUID()); // the one socket Robolectric hands out
        ShadowBluetoothSocket ends = shadowOf(socket);
        // The sink receives what the app writes and the feeder supplies what the app reads, so the
        // simulated receiver gets the app's commands and answers on the app's input.
        new CHC_SimulatedReceiver(22.5, 114.0, 35.0).link(ends.getOutputStreamSink(), ends.getInputStreamFeeder());
        Fixes fixes = new Fixes();
        // Registered before the connect so that the first fix is not missed.
        GnssService.BUS.register(fixes);

        ActivityController<ActConnect_> connect = Robolectric.buildActivity(ActConnect_.class).setup();
        ActConnect_ screen = connect.get();
        ((Spinner) screen.findViewById(R.id.spDevProtocol)).setSelection(1); // GNSS RTK: Bluetooth or demo
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.llSelectBt).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        connect.pause();
        ActBtSetting_ btList = Robolectric.buildActivity(ActBtSetting_.class, pick).setup().get();
        ListView bonded = (ListView) btList.findViewById(R.id.lvPairedDevices);
        shadowOf(bonded).performItemClick(0);
        // Clicking a row makes the list screen finish with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(btList).getResultCode());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(btList).getResultIntent());
        connect.resume();
        assertEquals(Enums.ConnectionType.CONNECTION_BLUETOOTH.getString() + "\n",
                Screens.texts(((Spinner) screen.findViewById(R.id.spConnType)).getSelectedView()));
        assertEquals("SIM0000001\n", Screens.texts(screen.findViewById(R.id.tvSelectBt)));

        // at its first start the app has connected to the phone's own GPS: the switch is confirmed
        assertTrue(ReceiverLink.await(EmUiParaCnn::isConnected));
        screen.findViewById(R.id.btnCnn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Moves the looper clock forward 1.1 s so that delayed connect work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Waits for three things: connected, a fix with a nonzero latitude, and the receiver info
        // read from the device.
        assertTrue(ReceiverLink.await(() -> EmUiParaCnn.isConnected() && fixes.last != null && fixes.last.latitude != 0
                && Receiver.getInstance().getReceiverInfo() != null));
        assertEquals("SIM0000001", Receiver.getInstance().getReceiverInfo().getSn());
        // Position is compared to within 0.0001 degrees of the simulated 22.5, 114.0.
        assertEquals(22.5, fixes.last.latitude, 0.0001);
        assertEquals(114.0, fixes.last.longitude, 0.0001);
        assertTrue(socket.isConnected());

        screen.findViewById(R.id.btnDiscnn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Enums.ConnectonStatus.UNCONNECT, EmUiParaCnn.getConnectionStatus());
        assertFalse(socket.isConnected());
        // Unregistered so the subscriber does not stay on the static bus after the test.
        GnssService.BUS.unregister(fixes);

        // on a phone without Bluetooth the list opens empty
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        // Reuses the earlier pick intent to open the list again with Bluetooth reported as
        // unsupported.
        ActBtSetting_ none = Robolectric.buildActivity(ActBtSetting_.class, pick).setup().get();
        assertEquals(0, ((ListView) none.findViewById(R.id.lvPairedDevices)).getCount());
    }
}
