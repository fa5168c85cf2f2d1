/*
 * Connects over the simulated Wi-Fi link as the product named SMART_RTK and then uses
 * DeviceWifiController_ to read the receiver's Wi-Fi setting and then change it. Each answer
 * arrives on GnssService.BUS as a CHCGetWIFIInfoEventArgs, and WifiInfos records the latest one.
 * The subscriber is registered before connecting so no answer is missed, and it is unregistered at
 * the end. Last, the Wi-Fi screen is opened, and a password containing a hyphen is refused with a
 * toast.
 */
package com.cyroto.gnssserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.cyroto.gnssserver.data.receiver.DataWifiSet;
import com.cyroto.gnssserver.gnss.data.device.EnumProductionName;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverWifiInfo;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetWIFIInfoEventArgs;
import com.cyroto.gnssserver.ui.connect.ConnectManager;
import com.cyroto.gnssserver.ui.controller.DeviceWifiController_;
import com.cyroto.gnssserver.ui.receiver.ActWifi_;
import com.velviro.gnss.sdk.CHC_SimulatedReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * The receiver Wi-Fi screen's controller reads the receiver's Wi-Fi setting and sends a changed one;
 * the receiver keeps it and reports it back; the screen shows it and checks a typed password.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiverWifiSettingTest {

    /**
     * JUnit builds a new instance for each test, so each test gets a fresh simulated receiver,
     * which tearDown closes.
     */
    private final CHC_SimulatedReceiver receiver = new CHC_SimulatedReceiver(31.0, 121.0, 12.0);

    /**
     * EventBus finds the handler by its method name, and onEventBackgroundThread runs it on the
     * bus's background thread rather than the main looper.
     */
    public static class WifiInfos {
        /**
         * Volatile because the bus thread writes it while the test thread polls it.
         */
        volatile ReceiverWifiInfo last;

        public void onEventBackgroundThread(CHCGetWIFIInfoEventArgs e) {
            last = e.getInfo();
        }
    }

    @After
    public void tearDown() throws Exception {
        // The app's link is dropped first and only then is the receiver's server closed.
        ConnectManager.getInstance().disConnect();
        receiver.close();
    }

    @Test
    public void theChangedWifiSettingIsSentAndReportedBack() throws Exception {
        final WifiInfos infos = new WifiInfos();
        GnssService.BUS.register(infos);
        ReceiverLink.connect(receiver, EnumProductionName.SMART_RTK.getName()); // i80: Wi-Fi settings
        DeviceWifiController_ controller = DeviceWifiController_.getInstance_(RuntimeEnvironment.getApplication());

        // The request returns at once; its answer comes back only through the bus.
        controller.getDeviceWifiInfo();
        assertTrue(ReceiverLink.await(new Callable<Boolean>() {
            public Boolean call() {
                return infos.last != null;
            }
        }));
        // The receiver reports the same SSID that ReceiverLink selects for the phone's Wi-Fi.
        assertEquals("SIM0000001", infos.last.getSsid());

        DataWifiSet set = new DataWifiSet();
        set.setSsid("FIELD-42");
        set.setPswd("87654321");
        set.setEncrypt(0);
        set.setOpenWifi(true);
        controller.setDeviceWifiInfo(set);
        // Last still holds the first report, so the wait is for a report whose SSID has changed to
        // FIELD-42.
        assertTrue(ReceiverLink.await(new Callable<Boolean>() {
            public Boolean call() {
                return "FIELD-42".equals(infos.last.getSsid());
            }
        }));
        assertEquals("87654321", infos.last.getPassword());
        // Reads the simulated receiver's own stored value, which shows that the setting reached
        // the receiver and was not only echoed in a report.
        assertEquals("FIELD-42", receiver.get("WIFIINFO")[0]);

        // the screen shows the setting read back, and refuses a password that is not 8 to 20
        // letters, digits or _ with a message that says so
        ActWifi_ screen = Robolectric.buildActivity(ActWifi_.class).setup().get();
        // A toast is taken as the sign that the screen's own read has finished before the SSID
        // field is checked.
        assertTrue(ReceiverLink.await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("FIELD-42", ((EditText) screen.findViewById(R.id.etSsid)).getText().toString());
        ((EditText) screen.findViewById(R.id.etPassword)).setText("field-42");
        // field-42 has eight characters, so it passes the length rule and is refused only for its
        // hyphen.
        shadowOf(screen).clickMenuItem(R.id.btnSet);
        assertEquals("The password must have 8 to 20 letters, digits or _", ShadowToast.getTextOfLatestToast());
        GnssService.BUS.unregister(infos);
    }
}
