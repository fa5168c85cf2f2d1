package com.cyroto.gnssserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.data.AddressInfo;
import com.cyroto.gnssserver.data.DiffDataInfo;
import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.device.protocol.DiffConnectManager;
import com.cyroto.gnssserver.device.protocol.net.SourceList;
import com.cyroto.gnssserver.gnss.data.receiver.TransformInfo;
import com.cyroto.gnssserver.gnss.event.DiffConnectEventArgs;
import com.cyroto.gnssserver.gnss.event.GetSourceListEventArgs;
import com.cyroto.gnssserver.gnss.event.ToDiffConnectEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.ChcGetTransformInfoEventArgs;
import com.cyroto.gnssserver.ui.connect.ConnectManager;
import com.cyroto.stubs.gnss.NtripCaster;
import com.velviro.gnss.sdk.CHC_Rtcm3;
import com.velviro.gnss.sdk.CHC_SimulatedReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * Differential corrections that the phone fetches from an NTRIP caster (a stand-in on this
 * machine) for the connected receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class CorsCorrectionsTest {

    private final NtripCaster caster = new NtripCaster("RTCM32", "surveyor", "secret");
    private final CHC_SimulatedReceiver receiver = new CHC_SimulatedReceiver(31.0, 121.0, 12.0);
    private int port;

    public static class Events {
        volatile Boolean login;
        volatile Boolean sourceList;
        volatile TransformInfo transform;

        public void onEventBackgroundThread(DiffConnectEventArgs e) {
            login = e.getStatus();
        }

        public void onEventBackgroundThread(GetSourceListEventArgs e) {
            sourceList = e.getStatus();
        }

        public void onEventBackgroundThread(ChcGetTransformInfoEventArgs e) {
            transform = e.getTransformInfo();
        }
    }

    private final Events events = new Events();

    @Before
    public void setUp() throws Exception {
        caster.addFrame(CHC_Rtcm3.encode1021("WGS84", "CGCS2000", -1.5, 2.25, 0.75, 0.5, -0.25, 0.125, 1.5));
        port = caster.serve(0);
        App.BUS.register(events);
        GnssService.BUS.register(events);
        ReceiverLink.connect(receiver);
    }

    @After
    public void tearDown() throws Exception {
        App.BUS.unregister(events);
        GnssService.BUS.unregister(events);
        DiffConnectManager.getInstance().disConnect();
        ConnectManager.getInstance().disConnect();
        caster.close();
        receiver.close();
        // the links' last events are taken in before the next test
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DiffDataInfo cors(String password) {
        DiffDataInfo info = new DiffDataInfo();
        info.setEmDiffSourceType(Enums.EmDiffSourceType.DIFF_SOURCE_TYPE_CORS);
        info.getAddressInfo().setIp("127.0.0.1");
        info.getAddressInfo().setPort(port);
        info.setUserName("surveyor");
        info.setPassWord(password);
        info.setSourcePoint("RTCM32");
        return info;
    }

    @Test
    public void theSourceTableListsTheCastersMountPoints() throws Exception {
        SourceList.getInstance().setAddressInfo(new AddressInfo("127.0.0.1", port));
        SourceList.getInstance().setIsPda(true);
        SourceList.getInstance().loadSourceList();
        assertTrue(ReceiverLink.await(new Callable<Boolean>() {
            public Boolean call() {
                return events.sourceList != null;
            }
        }));
        assertTrue(events.sourceList);
        assertEquals(1, SourceList.getInstance().getSourcelist().size());
        assertEquals("RTCM32", SourceList.getInstance().getSourcelist().get(0).strMountpoint);
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        App.BUS.post(new ToDiffConnectEventArgs(true, cors("wrong")));
        assertTrue(ReceiverLink.await(new Callable<Boolean>() {
            public Boolean call() {
                return events.login != null;
            }
        }));
        assertFalse(events.login);
        assertFalse(DiffConnectManager.getInstance().getIsLogin());
        assertEquals(0, receiver.getCorrectionBytes());
    }

    @Test
    public void theCorrectionsReachTheReceiverAndAreCounted() throws Exception {
        App.BUS.post(new ToDiffConnectEventArgs(true, cors("secret")));
        assertTrue(ReceiverLink.await(new Callable<Boolean>() {
            public Boolean call() {
                return DiffConnectManager.getInstance().getIsLogin() && receiver.getCorrectionBytes() > 0
                        && !DiffConnectManager.getInstance().getDiffDataString().startsWith("0");
            }
        }));
        // with the corrections the receiver's fix turns RTK fixed (GGA quality 4)
        assertEquals("4", new String(receiver.epoch()).split(",")[6]);
    }

    @Test
    public void aTransformationInTheStreamReachesTheListeners() throws Exception {
        App.BUS.post(new ToDiffConnectEventArgs(true, cors("secret")));
        assertTrue(ReceiverLink.await(new Callable<Boolean>() {
            public Boolean call() {
                return events.transform != null;
            }
        }));
        assertEquals(-1.5, events.transform.getDx(), 1e-3);
        assertEquals(2.25, events.transform.getDy(), 1e-3);
        assertEquals(0.5, events.transform.getR1(), 1e-4);
        assertEquals(1.5, events.transform.getDS(), 1e-4);
    }
}
