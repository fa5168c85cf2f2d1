/*
 * Drives the debug console on a single ActDebug_ screen opened from MainActivity_. Data reaches it
 * first as NMEA from the phone's location provider and then as ReceiverDataEventArgs posted on the
 * bus. The test then toggles pause and hex, sends a typed line, and saves the text. Its last part
 * links a simulated receiver and checks that typed lines reach it as commands, while no correction
 * bytes arrive and its GGA quality stays 1.
 */
package com.cyroto.gnssserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.widget.EditText;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.contants.ConstPath;
import com.cyroto.gnssserver.gnss.event.ReceiverDataEventArgs;
import com.cyroto.gnssserver.ui.MainActivity_;
import com.cyroto.gnssserver.ui.connect.ConnectManager;
import com.cyroto.gnssserver.ui.controller.ConnectController.EmUiParaCnn;
import com.cyroto.gnssserver.ui.debug.ActDebug_;
import com.cyroto.gnssserver.ui.view.ConsoleView;
import com.velviro.gnss.sdk.CHC_SimulatedReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The debug console, opened from the main screen, shows the receiver's raw bytes and each fix as
 * a readable line, stops while paused, shows its text as hex, sends a typed line to the receiver
 * (echoed as a command) and saves its text to the debug folder. A typed line that is no command
 * is no correction to the receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugConsoleTest {

    /**
     * Linked only in the last part of the test; tearDown closes it either way.
     */
    private final CHC_SimulatedReceiver receiver = new CHC_SimulatedReceiver(31.0, 121.0, 12.0);

    @After
    public void tearDown() throws Exception {
        // Drops whichever connection is live before the receiver closes.
        ConnectManager.getInstance().disConnect();
        receiver.close();
    }

    @Test
    public void theConsoleShowsPausesConvertsSendsAndSaves() throws Exception {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        assertTrue(Screens.await(EmUiParaCnn::isConnected)); // the phone's GPS, at the first start
        main.findViewById(R.id.llDebugData).performClick();
        // Builds the debug screen from the intent that the main screen's click started.
        ActDebug_ a = Robolectric.buildActivity(ActDebug_.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final ConsoleView console = (ConsoleView) a.findViewById(R.id.etMultDebug);

        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // A second simulated receiver only supplies an epoch at 22.5 N 114.0 E; the split keeps
        // each newline with its sentence, so each NMEA line reaches the shadowed LocationManager
        // whole.
        for (String sentence : new String(new CHC_SimulatedReceiver(22.5, 114.0, 35.0).epoch()).split("(?<=\\n)")) {
            shadowOf(lm).simulateNmeaMessage(sentence, System.currentTimeMillis());
        }
        // The regex lets the last digits round (22.50 or 22.49, 114.0 or 113.9), accepts a height
        // from 30 to 39.999 and needs a CRLF ending; on failure the message is the console text.
        assertTrue(console.getText().toString(), Screens.await(() -> console.getText().toString()
                .matches("(?s)(.*\n)?time=-?\\d+ B=22\\.(50|49)\\d+ L=(114\\.0|113\\.9)\\d+ H=3\\d\\.\\d{3} solution=SOLVE_STATUS_SINGLE satellites=18/18\r\n.*")));
        // Cleared so the later checks see only the bus data, and the hex text starts with the
        // first posted bytes.
        a.findViewById(R.id.btnClear).performClick();

        App.BUS.post(new ReceiverDataEventArgs("$GPGGA,1\r\n".getBytes(StandardCharsets.UTF_8)));
        assertTrue(Screens.await(() -> console.getText().toString().contains("$GPGGA,1")));

        a.findViewById(R.id.btnPause).performClick();
        App.BUS.post(new ReceiverDataEventArgs("$GPGGA,2\r\n".getBytes(StandardCharsets.UTF_8)));
        // Waits its full time, since the condition never holds, so the second line has had time to
        // arrive before its absence is checked.
        Screens.await(() -> false);
        assertFalse(console.getText().toString().contains("$GPGGA,2"));
        a.findViewById(R.id.btnPause).performClick();

        a.findViewById(R.id.btnHexadecimal).performClick();
        // 24 47 50 47 47 41 are the ASCII bytes of "$GPGGA", written in hex and separated by
        // spaces.
        assertTrue(console.getText().toString(), console.getText().toString().startsWith("24 47 50 47 47 41"));
        // Switched back so the later text is plain.
        a.findViewById(R.id.btnHexadecimal).performClick();

        ((EditText) a.findViewById(R.id.etMessage)).setText("LOG VERSION");
        a.findViewById(R.id.send).performClick();
        assertTrue(Screens.await(() -> console.getText().toString().contains("LOG VERSION")));

        a.findViewById(R.id.btnSave).performClick();
        File[] saved = new File(ConstPath.getDebugFolder()).listFiles();
        // Exactly one file, provided the debug folder held none before the save.
        assertEquals(1, saved.length);
        assertEquals(console.getText().toString(), new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.UTF_8));

        // Linking the receiver now sends the typed lines below to it.
        ReceiverLink.connect(receiver);
        ((EditText) a.findViewById(R.id.etMessage)).setText("LOG VERSION");
        a.findViewById(R.id.send).performClick();
        ((EditText) a.findViewById(R.id.etMessage)).setText("$CHC,SET,BATTERY,50");
        a.findViewById(R.id.send).performClick();
        // The SET command changes the receiver's BATTERY value, which shows the typed line reached
        // it.
        assertTrue(ReceiverLink.await(() -> "50".equals(receiver.get("BATTERY")[0])));
        // Neither typed line was fed to the receiver as correction data.
        assertEquals(0, receiver.getCorrectionBytes());
        assertEquals("1", new String(receiver.epoch()).split(",")[6]); // a single fix, not RTK fixed
    }
}
