/*
 * End-to-end Robolectric test for a Bluetooth LE receiver. It gives the shadow adapter one bonded
 * device, turns on the LE feature and starts the main screen, then chooses the peripheral protocol
 * and the XONE type on the connect screen and picks the device from the list activity. After the
 * connect it plays the receiver's side of GATT by hand: it offers a service with the data
 * characteristic and, from a daemon thread, sends simulated NMEA epochs as 20-byte notifications.
 * It then checks the fix and status on the main screen, and that disconnecting closes the GATT.
 */
package com.cyroto.gnssserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.ui.MainActivity_;
import com.cyroto.gnssserver.ui.connect.ActBtSetting_;
import com.cyroto.gnssserver.ui.connect.ActConnect_;
import com.cyroto.gnssserver.ui.controller.ConnectController.EmUiParaCnn;
import com.velviro.gnss.sdk.CHC_SimulatedReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

/**
 * A Bluetooth LE receiver (XONE, a peripheral that sends NMEA): picked on the connect screen and
 * connected through its GATT characteristic; its notifications make the fix on the main screen; the
 * disconnect button closes the GATT connection.
 */
@RunWith(RobolectricTestRunner.class)
public class BleReceiverTest {

    @Test
    public void aBleReceiverConnectsFromTheConnectScreenAndItsFixShows() throws Exception {
        String mac = "00:11:22:33:44:66";
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName("XONE-SIM");
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        // Makes the package manager report Bluetooth LE support to the app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);

        ActivityController<MainActivity_> mainController = Robolectric.buildActivity(MainActivity_.class).setup();
        MainActivity_ main = mainController.get();
        assertTrue(ReceiverLink.await(EmUiParaCnn::isConnected)); // first start: the phone's GPS
        // The main screen is paused before the connect screen opens, so only one activity is in
        // the foreground.
        mainController.pause();
        ActivityController<ActConnect_> connect = Robolectric.buildActivity(ActConnect_.class).setup();
        ActConnect_ screen = connect.get();
        ((Spinner) screen.findViewById(R.id.spDevProtocol)).setSelection(3); // peripheral
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) screen.findViewById(R.id.spDevType)).setSelection(4); // XONE: Bluetooth LE
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.llSelectBt).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        connect.pause();
        ActBtSetting_ btList = Robolectric.buildActivity(ActBtSetting_.class, pick).setup().get();
        shadowOf((ListView) btList.findViewById(R.id.lvPairedDevices)).performItemClick(0);
        // Passes the list screen's result intent to the connect screen as if the list screen had
        // returned it.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(btList).getResultIntent());
        connect.resume();
        assertEquals("XONE\n", Screens.texts(((Spinner) screen.findViewById(R.id.spDevType)).getSelectedView()));
        assertEquals("XONE-SIM\n", Screens.texts(screen.findViewById(R.id.tvSelectBt)));

        screen.findViewById(R.id.btnCnn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Moves the main looper's clock forward 1.1 s so that delayed work posted by the connect
        // gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Robolectric records each connectGatt call on the shadow device; a non-empty list means
        // the app has opened a GATT connection.
        assertTrue(ReceiverLink.await(() -> !shadowOf(device).getBluetoothGatts().isEmpty()));

        // the receiver answers: it offers the data characteristic and then notifies its NMEA
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        ShadowBluetoothGatt receiverSide = shadowOf(gatt);
        // Only the characteristic's UUID comes from the app's device info for the chosen type; the
        // service UUID is random.
        UUID uuid = UUID.fromString(EmUiParaCnn.getDeviceInfo().getBleUuid());
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic data = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE, 0);
        service.addCharacteristic(data);
        receiverSide.addDiscoverableService(service);
        // Lets the app turn on notifications for this characteristic on the shadow GATT.
        receiverSide.allowCharacteristicNotification(data);
        // Reports the connection for this address to the app's GATT callback.
        receiverSide.notifyConnection(mac);
        CHC_SimulatedReceiver receiver = new CHC_SimulatedReceiver(22.5, 114.0, 35.0);
        Thread notifier = new Thread(() -> {
            BluetoothGattCharacteristic note = new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
            try {
                // Sends one epoch per second until the app closes the GATT, so the disconnect at
                // the end also stops this thread.
                while (!receiverSide.isClosed()) {
                    byte[] epoch = receiver.epoch();
                    // Splits each epoch into 20-byte pieces, the ATT payload of the default BLE
                    // MTU; a 45-byte epoch goes out as 20, 20 and 5 bytes.
                    for (int off = 0; off < epoch.length; off += 20) {
                        note.setValue(Arrays.copyOfRange(epoch, off, Math.min(epoch.length, off + 20)));
                        // The app's callback is called directly on this thread, not through the
                        // main looper.
                        receiverSide.getGattCallback().onCharacteristicChanged(gatt, note);
                    }
                    Thread.sleep(1000);
                }
            } catch (InterruptedException e) {
                // stopped
            }
        });
        // A daemon thread cannot keep the JVM alive if the loop never ends.
        notifier.setDaemon(true);
        notifier.start();

        connect.pause();
        mainController.resume();
        TextView tvB = (TextView) main.findViewById(R.id.tvB);
        TextView tvConnStatus = (TextView) main.findViewById(R.id.tvConnStatus);
        TextView tvSkyNum = (TextView) main.findViewById(R.id.tvSkyNum);
        // Waits until the latitude text for the simulated 22.5° fix starts with "22:" and the
        // satellite count reads "18/18".
        assertTrue(ReceiverLink.await(() -> tvB.getText().toString().startsWith("22:") && tvSkyNum.getText().toString().equals("18/18")));
        // The status line joins the Bluetooth connection-way label and the success message.
        assertEquals(main.getString(R.string.array_cnn_way_bt) + main.getString(R.string.msg_cnn_succeed), tvConnStatus.getText().toString());

        mainController.pause();
        connect.resume();
        screen.findViewById(R.id.btnDiscnn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Enums.ConnectonStatus.UNCONNECT, EmUiParaCnn.getConnectionStatus());
        // A closed shadow GATT also ends the notifier loop.
        assertTrue(receiverSide.isClosed());
    }
}
