/*
 * Robolectric test that links the app to a simulated receiver and drives the APN activity's get
 * and set menu items. The receive override copies every command the receiver gets into heard, so
 * the test can later look for the modem-mode command. tearDown ends the app's link before it
 * closes the receiver.
 */
package com.cyroto.gnssserver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.cyroto.gnssserver.gnss.data.receiver.ModemDialParams;
import com.cyroto.gnssserver.ui.connect.ConnectManager;
import com.cyroto.gnssserver.ui.receiver.ActApnSetting_;
import com.velviro.gnss.sdk.CHC_SimulatedReceiver;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The APN screen reads the receiver modem's dial parameters and sends changed ones, with the modem
 * set to GPRS; the receiver keeps and reports them.
 */
@RunWith(RobolectricTestRunner.class)
public class ApnSettingTest {

    /**
     * A StringBuffer is used because receive may append from the link's thread while the test
     * thread reads.
     */
    private final StringBuffer heard = new StringBuffer();
    private final CHC_SimulatedReceiver receiver = new CHC_SimulatedReceiver(31.0, 121.0, 12.0) {
        @Override
        public synchronized byte[] receive(byte[] data) {
            // Commands are text lines, so US-ASCII decoding is enough to search them.
            heard.append(new String(data, StandardCharsets.US_ASCII));
            // Calls the simulated receiver's own handling, so its answers are unchanged by the
            // recording.
            return super.receive(data);
        }
    };

    @After
    public void tearDown() throws Exception {
        // The app's connection is closed first, and only then the receiver it talks to.
        ConnectManager.getInstance().disConnect();
        receiver.close();
    }

    @Test
    public void theDialParametersAreReadAndTheChangedOnesSent() throws Exception {
        ReceiverLink.connect(receiver);
        final ActApnSetting_ act = Robolectric.buildActivity(ActApnSetting_.class).setup().get();
        final EditText apn = (EditText) act.findViewById(R.id.etApnAccessPt);
        shadowOf(act).clickMenuItem(R.id.btnGet);
        // The answer to btnGet arrives asynchronously, so the test waits for the receiver's APN
        // ("cmnet") to appear in the field.
        assertTrue(ReceiverLink.await(() -> "cmnet".equals(apn.getText().toString())));
        assertEquals("*99#", ((EditText) act.findViewById(R.id.etServerNum)).getText().toString());

        apn.setText("field.apn");
        ((EditText) act.findViewById(R.id.etDialUserName)).setText("surveyor");
        ((EditText) act.findViewById(R.id.etDialPswd)).setText("secret");
        shadowOf(act).clickMenuItem(R.id.btnSet);
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals("field.apn", ((ModemDialParams) shadowOf(act).getResultIntent().getParcelableExtra("APN_SETTING")).strApn);
        assertTrue(ReceiverLink.await(() -> "field.apn".equals(receiver.get("MODEMDIALPARAMS")[0])));
        // The receiver keeps them in the order APN, dial number, user name, password.
        assertArrayEquals(new String[]{"field.apn", "*99#", "surveyor", "secret"}, receiver.get("MODEMDIALPARAMS"));
        // The set also sends MODEMMODE with value 0, which the trailing note marks as GPRS.
        assertTrue(heard.toString().contains("$CHC,SET,MODEMMODE,0\r\n")); // GPRS
    }
}
