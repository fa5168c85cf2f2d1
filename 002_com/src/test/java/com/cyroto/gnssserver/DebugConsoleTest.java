package com.cyroto.gnssserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.contants.ConstPath;
import com.cyroto.gnssserver.gnss.event.ReceiverDataEventArgs;
import com.cyroto.gnssserver.ui.connect.ConnectManager;
import com.cyroto.gnssserver.ui.debug.ActDebug_;
import com.cyroto.gnssserver.ui.view.ConsoleView;
import com.velviro.gnss.sdk.CHC_SimulatedReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The debug console shows the receiver's raw bytes, stops while paused, shows its text as hex,
 * sends a typed line to the receiver (echoed as a command) and saves its text to the debug folder.
 * A typed line that is no command is no correction to the receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugConsoleTest {

    private final CHC_SimulatedReceiver receiver = new CHC_SimulatedReceiver(31.0, 121.0, 12.0);

    @After
    public void tearDown() throws Exception {
        ConnectManager.getInstance().disConnect();
        receiver.close();
    }

    @Test
    public void theConsoleShowsPausesConvertsSendsAndSaves() throws Exception {
        ActDebug_ a = Robolectric.buildActivity(ActDebug_.class).setup().get();
        final ConsoleView console = (ConsoleView) a.findViewById(R.id.etMultDebug);

        App.BUS.post(new ReceiverDataEventArgs("$GPGGA,1\r\n".getBytes(StandardCharsets.UTF_8)));
        assertTrue(Screens.await(() -> console.getText().toString().contains("$GPGGA,1")));

        a.findViewById(R.id.btnPause).performClick();
        App.BUS.post(new ReceiverDataEventArgs("$GPGGA,2\r\n".getBytes(StandardCharsets.UTF_8)));
        Screens.await(() -> false);
        assertFalse(console.getText().toString().contains("$GPGGA,2"));
        a.findViewById(R.id.btnPause).performClick();

        a.findViewById(R.id.btnHexadecimal).performClick();
        assertTrue(console.getText().toString(), console.getText().toString().startsWith("24 47 50 47 47 41"));
        a.findViewById(R.id.btnHexadecimal).performClick();

        ((EditText) a.findViewById(R.id.etMessage)).setText("LOG VERSION");
        a.findViewById(R.id.send).performClick();
        assertTrue(Screens.await(() -> console.getText().toString().contains("LOG VERSION")));

        a.findViewById(R.id.btnSave).performClick();
        File[] saved = new File(ConstPath.getDebugFolder()).listFiles();
        assertEquals(1, saved.length);
        assertEquals(console.getText().toString(), new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.UTF_8));

        ReceiverLink.connect(receiver);
        ((EditText) a.findViewById(R.id.etMessage)).setText("LOG VERSION");
        a.findViewById(R.id.send).performClick();
        ((EditText) a.findViewById(R.id.etMessage)).setText("$CHC,SET,BATTERY,50");
        a.findViewById(R.id.send).performClick();
        assertTrue(ReceiverLink.await(() -> "50".equals(receiver.get("BATTERY")[0])));
        assertEquals(0, receiver.getCorrectionBytes());
        assertEquals("1", new String(receiver.epoch()).split(",")[6]); // a single fix, not RTK fixed
    }
}
