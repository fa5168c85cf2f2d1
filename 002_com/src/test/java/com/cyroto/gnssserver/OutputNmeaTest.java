package com.cyroto.gnssserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.cyroto.gnssserver.ui.connect.ConnectManager;
import com.cyroto.gnssserver.ui.receiver.ActOutputNmea_;
import com.cyroto.gnssserver.ui.view.GnssIoView;
import com.velviro.gnss.sdk.CHC_SimulatedReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The NMEA output screen reads each port's sentences and rates from the receiver, and sends one
 * port's changed rates; the receiver keeps them for that port and reports them.
 */
@RunWith(RobolectricTestRunner.class)
public class OutputNmeaTest {

    private final CHC_SimulatedReceiver receiver = new CHC_SimulatedReceiver(31.0, 121.0, 12.0);

    @After
    public void tearDown() throws Exception {
        ConnectManager.getInstance().disConnect();
        receiver.close();
    }

    @Test
    public void aPortsSentencesAreReadAndItsChangedRatesSent() throws Exception {
        ReceiverLink.connect(receiver);
        ActOutputNmea_ act = Robolectric.buildActivity(ActOutputNmea_.class).setup().get();
        final LinearLayout ios = (LinearLayout) act.findViewById(R.id.llIos);
        final GnssIoView bt = (GnssIoView) ios.getChildAt(0);
        final GnssIoView com = (GnssIoView) ios.getChildAt(1);
        // the screen refreshes each port in turn as it opens (an answer names no port: the serial
        // port's, asked last, is in): the receiver's sentences of each port are listed
        assertTrue(ReceiverLink.await(() -> bt.getNmeaDatasSize() == 3 && "1".equals(receiver.get("NMEALIST")[0])
                && com.isIsGet() && com.getNmeaDatasSize() == 3));
        LinearLayout btRows = (LinearLayout) bt.findViewById(R.id.llContent);
        final Spinner gga = (Spinner) btRows.getChildAt(0).findViewById(R.id.spFrequency);
        assertEquals("GPGGA\n", Screens.texts(btRows.getChildAt(0)));
        assertEquals(act.getString(R.string.array_time_interval_1HZ), gga.getSelectedItem());

        // the Bluetooth port's GGA at 5 s
        bt.findViewById(R.id.mTvExpand).performClick();
        for (int i = 0; i < gga.getCount(); i++) {
            if (act.getString(R.string.array_time_interval_5S).equals(gga.getItemAtPosition(i))) {
                gga.setSelection(i);
            }
        }
        bt.findViewById(R.id.mBtnSet).performClick();
        assertTrue(ReceiverLink.await(() -> "1:10;2:8;5:8".equals(receiver.get("NMEALIST")[1])));
        assertEquals("4", receiver.get("NMEALIST")[0]); // the Bluetooth port

        // refreshed, the Bluetooth port reports the new rate, the serial port keeps its own
        com.findViewById(R.id.mTvRefresh).performClick();
        assertTrue(ReceiverLink.await(() -> "1".equals(receiver.get("NMEALIST")[0]) && com.isIsGet()));
        assertEquals("1:8;2:8;5:8", receiver.get("NMEALIST")[1]);
        bt.findViewById(R.id.mTvRefresh).performClick();
        assertTrue(ReceiverLink.await(() -> act.getString(R.string.array_time_interval_5S).equals(
                ((Spinner) btRows.getChildAt(0).findViewById(R.id.spFrequency)).getSelectedItem())));
        assertEquals(View.VISIBLE, bt.findViewById(R.id.mLlSwContent).getVisibility());
    }
}
