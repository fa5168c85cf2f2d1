package com.cyroto.gnssserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyroto.gnssserver.device.receiver.Receiver;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSolveStatus;
import com.cyroto.gnssserver.gnss.event.SatelliteInfoChangedEventArgs;
import com.cyroto.gnssserver.ui.connect.ConnectManager;
import com.velviro.gnss.sdk.CHC_SimulatedReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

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

    @After
    public void tearDown() throws Exception {
        ConnectManager.getInstance().disConnect();
        receiver.close();
    }

    @Test
    public void anRtkReceiverOverWifiReportsItsFixAndItsInformation() throws Exception {
        final Fixes fixes = new Fixes();
        GnssService.BUS.register(fixes);
        ReceiverLink.connect(receiver);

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
