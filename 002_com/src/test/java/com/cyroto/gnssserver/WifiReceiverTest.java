package com.cyroto.gnssserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.device.receiver.Receiver;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSolveStatus;
import com.cyroto.gnssserver.gnss.event.ReceiverDataEventArgs;
import com.cyroto.gnssserver.gnss.event.SatelliteInfoChangedEventArgs;
import com.cyroto.gnssserver.ui.connect.ConnectManager;
import com.cyroto.log.logger.L;
import com.velviro.gnss.sdk.CHC_SimulatedReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * An RTK receiver on the phone's Wi-Fi: the app opens the SDK's connection, the receiver reports
 * it, and its fixes and information come through.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiReceiverTest {

    private final CHC_SimulatedReceiver receiver = new CHC_SimulatedReceiver(22.5, 114.0, 35.0);

    public static class Fixes {
        volatile GnssInfo last;

        public void onEventBackgroundThread(SatelliteInfoChangedEventArgs args) {
            last = args.getInfo();
        }
    }

    /** The receiver's answer to the connection, once the app has been handed it. */
    public static class Answers {
        final CountDownLatch connection = new CountDownLatch(1);

        public void onEventBackgroundThread(ReceiverDataEventArgs args) {
            if (new String(args.getBytes()).contains("$CHCR,INIT")) {
                connection.countDown();
            }
        }
    }

    private final PrintStream log = ShadowLog.stream;

    @After
    public void tearDown() throws Exception {
        ShadowLog.stream = log;
        ConnectManager.getInstance().disConnect();
        receiver.close();
    }

    @Test
    public void anRtkReceiverOverWifiReportsItsFixAndItsInformation() throws Exception {
        final Fixes fixes = new Fixes();
        GnssService.BUS.register(fixes);
        // a receiver that answers at once: its answer comes back while the app is still busy
        // with the commands it sent (here, logging how many, with the log at debug level)
        L.init("GNSS Server");
        final Answers answers = new Answers();
        App.BUS.register(answers);
        ShadowLog.stream = new PrintStream(new ByteArrayOutputStream()) {
            @Override
            public void println(String line) {
                try {
                    if (line.contains("init cmd size")) {
                        answers.connection.await(15, TimeUnit.SECONDS);
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                if (log != null) {
                    log.println(line);
                }
            }
        };
        ReceiverLink.connect(receiver);
        App.BUS.unregister(answers);

        // the service publishes from the first parsed message on; the fix follows the receiver's epoch
        assertTrue(ReceiverLink.await(new Callable<Boolean>() {
            public Boolean call() {
                return fixes.last != null && fixes.last.latitude != 0
                        && Receiver.getInstance().getReceiverInfo() != null;
            }
        }));
        GnssInfo fix = fixes.last;
        assertEquals(22.5, fix.latitude, 0.0001);
        assertEquals(114.0, fix.longitude, 0.0001);
        assertEquals(EnumSolveStatus.SOLVE_STATUS_SINGLE.getValue(), fix.posType);
        assertEquals(18, fix.staUseCount);
        assertEquals(18, fix.satelliteInfoArrayList.size());
        assertEquals("SIM0000001", Receiver.getInstance().getReceiverInfo().getSn());
        GnssService.BUS.unregister(fixes);
    }
}
