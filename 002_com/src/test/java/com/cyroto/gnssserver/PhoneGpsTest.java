/*
 * Drives the app against the phone's GPS as Robolectric simulates it. Starting the main screen
 * connects to the internal GPS by itself. The test then feeds every sentence of one simulated
 * epoch except GST through the location manager shadow and checks the main screen's labels after
 * each GGA and again at the end. Finally, the connect screen's disconnect button and its
 * confirming dialog drop the link, and the labels return to not connected and unknown. Both
 * screens read the connection state from EmUiParaCnn.
 */
package com.cyroto.gnssserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.location.GnssLocation;
import com.cyroto.gnssserver.ui.MainActivity_;
import com.cyroto.gnssserver.ui.connect.ActConnect_;
import com.cyroto.gnssserver.ui.controller.ConnectController.EmUiParaCnn;
import com.velviro.gnss.sdk.CHC_SimulatedReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The phone's own GPS: at its first start the app connects to it ("Auto", internal GPS); the NMEA
 * that the GPS sends shows as a fix on the main screen; the connect screen disconnects it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneGpsTest {

    @Test
    public void thePhonesGpsNmeaShowsOnTheMainScreenUntilDisconnected() throws Exception {
        // No connect call is made here; the assertions below prove the app picked the internal GPS
        // on its own at start.
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        assertTrue(ReceiverLink.await(EmUiParaCnn::isConnected));
        assertEquals(Enums.ConnectionType.CONNECTION_ANDROID, EmUiParaCnn.getConnectionMode());
        assertEquals("Auto", EmUiParaCnn.getDeviceInfo().getProductionName());

        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Only the NMEA text of one epoch near 22.5, 114.0 is used; the simulated receiver is
        // never served or connected.
        String nmea = new String(new CHC_SimulatedReceiver(22.5, 114.0, 35.0).epoch());
        TextView tvB = (TextView) main.findViewById(R.id.tvB);
        // The lookbehind splits after each newline and keeps it, so each sentence is fed with its
        // own line ending.
        for (String sentence : nmea.split("(?<=\n)")) {
            if (!sentence.startsWith("$GPGST")) { // a phone's GPS gives no precision (GST)
                shadowOf(lm).simulateNmeaMessage(sentence, System.currentTimeMillis());
            }
            if (sentence.startsWith("$GPGGA")) { // its fix shows before the RMC with the date comes
                assertTrue(ReceiverLink.await(() -> tvB.getText().toString().startsWith("22:")));
            }
        }
        TextView tvSkyNum = (TextView) main.findViewById(R.id.tvSkyNum);
        assertTrue(ReceiverLink.await(() -> tvSkyNum.getText().toString().equals("18/18")));
        // 22.5 degrees is exactly 22:30:00, but a value parsed from NMEA can land just below it,
        // so both spellings are accepted, with any further digits.
        assertTrue(tvB.getText().toString(), tvB.getText().toString().matches("22:(30:00\\.00|29:59\\.99)\\d*N"));
        String time = GnssLocation.getInstance().getGnssinfo().time; // the fix the service hands on to apps
        assertTrue(time, Math.abs(Long.parseLong(time) - System.currentTimeMillis()) < 86400000L); // the RMC's date, not year 0
        // Because GST was never fed, both precisions show zero at three decimals.
        assertEquals("0.000", ((TextView) main.findViewById(R.id.tvHorPrecision)).getText().toString());
        assertEquals("0.000", ((TextView) main.findViewById(R.id.tvVerPrecision)).getText().toString());
        TextView tvConnStatus = (TextView) main.findViewById(R.id.tvConnStatus);
        assertEquals("Internal GPS Connected", tvConnStatus.getText().toString());

        ActConnect_ screen = Robolectric.buildActivity(ActConnect_.class).setup().get();
        screen.findViewById(R.id.btnDiscnn).performClick();
        // Disconnecting asks for confirmation first; pressing the positive button confirms it, and
        // idling the looper runs the work that the click queued.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Enums.ConnectonStatus.UNCONNECT, EmUiParaCnn.getConnectionStatus());
        // The link's loss reaches the labels asynchronously, so the status text and the latitude
        // are polled rather than read at once.
        assertTrue(ReceiverLink.await(() -> tvConnStatus.getText().toString().equals("Internal GPS Not connected")));
        assertTrue(ReceiverLink.await(() -> tvB.getText().toString().equals(main.getString(R.string.unknow))));
    }
}
