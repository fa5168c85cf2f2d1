/*
 * Links the app to a simulated receiver and, in the work-mode editor, chooses auto base with the
 * SATEL radio on channel 1 using WorkModeTest's helpers. It opens the call sign screen for a
 * result, turns the call sign on with interval 30 and message BASE42, and hands the result back to
 * the radio form. Accepting the mode then sends it, and the test checks the receiver's
 * RADIOCALLSIGN and BASEPARAMS values.
 */
package com.cyroto.gnssserver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyroto.gnssserver.ui.connect.ConnectManager;
import com.cyroto.gnssserver.ui.receiver.ActCallSign_;
import com.cyroto.gnssserver.ui.receiver.ActWorkModeNew_;
import com.velviro.gnss.sdk.CHC_SimulatedReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The radio call sign of a base on the SATEL radio: the call sign screen shows the mode's call
 * sign, the changed one comes back to the radio's form, and accepting the mode sends it; the
 * receiver keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class CallSignTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own simulated receiver,
     * closed in tearDown.
     */
    private final CHC_SimulatedReceiver receiver = new CHC_SimulatedReceiver(31.0, 121.0, 12.0);

    @After
    public void tearDown() throws Exception {
        // The app's link ends before the receiver closes.
        ConnectManager.getInstance().disConnect();
        receiver.close();
    }

    @Test
    public void theChangedCallSignReachesTheRadioAndTheReceiver() throws Exception {
        ReceiverLink.connect(receiver);
        ActWorkModeNew_ edit = Robolectric.buildActivity(ActWorkModeNew_.class).setup().get();
        WorkModeTest.settle();
        // Each select searches under the container it is given, narrowing from the RTK fragment to
        // the base form and then to the radio form.
        WorkModeTest.select(edit.findViewById(R.id.llFragRtk), R.id.spRcvWorkType, edit.getString(R.string.array_work_way_auto_base));
        View base = edit.findViewById(R.id.llfragAutoBase);
        WorkModeTest.select(base, R.id.spDataChain, edit.getString(R.string.array_data_rcv_type_in_radio_satel));
        View radio = base.findViewById(R.id.llFragRadioSatel);
        WorkModeTest.select(radio, R.id.spChannel, "1");

        radio.findViewById(R.id.llCallSign).performClick();
        Intent callSignIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        ActCallSign_ callSign = Robolectric.buildActivity(ActCallSign_.class, callSignIntent).setup().get();
        SwitchCompat on = (SwitchCompat) callSign.findViewById(R.id.mSwStatus);
        assertFalse(on.isChecked()); // the new mode's call sign: off
        on.setChecked(true);
        ((EditText) callSign.findViewById(R.id.mEtInterval)).setText("30");
        ((EditText) callSign.findViewById(R.id.mEtMessage)).setText("BASE42");
        shadowOf(callSign).clickMenuItem(R.id.btnOk);
        // The call sign screen's result code and intent are passed on unchanged.
        shadowOf(edit).receiveResult(callSignIntent, shadowOf(callSign).getResultCode(), shadowOf(callSign).getResultIntent());
        assertEquals("BASE42", ((TextView) radio.findViewById(R.id.tvCallSign)).getText().toString());

        shadowOf(edit).clickMenuItem(R.id.btnAccept);
        // Answers the confirmation that follows accepting the mode.
        WorkModeTest.answerLatestDialog(null);
        assertTrue(ReceiverLink.await(() -> receiver.get("RADIOCALLSIGN") != null));
        // The receiver keeps three values: "1", the interval 30 and the message BASE42.
        assertArrayEquals(new String[]{"1", "30", "BASE42"}, receiver.get("RADIOCALLSIGN"));
        // The base parameters are awaited separately, until their first field reads "2".
        assertTrue(ReceiverLink.await(() -> "2".equals(receiver.get("BASEPARAMS")[0])));
    }
}
