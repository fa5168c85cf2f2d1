package com.cyroto.gnssserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.data.DiffDataInfo;
import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.device.protocol.DiffConnectManager;
import com.cyroto.gnssserver.gnss.data.receiver.TransformInfo;
import com.cyroto.gnssserver.gnss.event.DiffConnectEventArgs;
import com.cyroto.gnssserver.gnss.event.ToDiffConnectEventArgs;
import com.cyroto.gnssserver.ui.connect.ConnectManager;
import com.cyroto.gnssserver.ui.differential.ActDiffDataSource_;
import com.cyroto.gnssserver.ui.differential.ActSourceList_;
import com.cyroto.stubs.gnss.NtripCaster;
import com.velviro.gnss.sdk.CHC_Rtcm3;
import com.velviro.gnss.sdk.CHC_SimulatedReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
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

        public void onEventBackgroundThread(DiffConnectEventArgs e) {
            login = e.getStatus();
        }
    }

    private final Events events = new Events();

    @Before
    public void setUp() throws Exception {
        caster.addFrame(CHC_Rtcm3.encode1021("WGS84", "CGCS2000", -1.5, 2.25, 0.75, 0.5, -0.25, 0.125, 1.5));
        port = caster.serve(0);
        App.BUS.register(events);
        ReceiverLink.connect(receiver);
    }

    @After
    public void tearDown() throws Exception {
        App.BUS.unregister(events);
        DiffConnectManager.getInstance().disConnect();
        ConnectManager.getInstance().disConnect();
        caster.close();
        receiver.close();
        ReceiverLink.awaitLinksClosed();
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
    public void theSourceTableIsFetchedAndAMountPointPickedOnTheScreens() throws Exception {
        ActDiffDataSource_ screen = Robolectric.buildActivity(ActDiffDataSource_.class).setup().get();
        ((EditText) screen.findViewById(R.id.etIP)).setText("127.0.0.1");
        ((EditText) screen.findViewById(R.id.etPort)).setText(String.valueOf(port));
        Activity sources = Screens.open(screen, R.id.llSourceList, ActSourceList_.class);
        sources.findViewById(R.id.btnGetSource).performClick();
        final ListView list = (ListView) sources.findViewById(R.id.lvSourceList);
        assertTrue(ReceiverLink.await(() -> list.getAdapter().getCount() > 0));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("RTCM32", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        Screens.handBack(screen, sources);
        assertEquals("RTCM32", ((TextView) screen.findViewById(R.id.tvCurSourcePoint)).getText().toString());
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
    public void aTransformationInTheStreamReachesTheGisAppsListener() throws Exception {
        // the GIS app binds the service and hands it its receiver listener
        final IGnssServiceBinder[] service = new IGnssServiceBinder[1];
        Intent intent = new Intent("com.cyroto.gnssserver.GnssService").setPackage("com.cyroto.gnssserver");
        RuntimeEnvironment.getApplication().bindService(intent, new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service[0] = IGnssServiceBinder.Stub.asInterface(binder);
            }

            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        shadowOf(Looper.getMainLooper()).idle();
        final TransformInfo[] received = new TransformInfo[1];
        final Binder binder = new Binder();
        service[0].requestReceiverListener((IReceiverListener) Proxy.newProxyInstance(IReceiverListener.class.getClassLoader(),
                new Class<?>[]{IReceiverListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getTransformInfo")) {
                        received[0] = (TransformInfo) args[0];
                    }
                    return method.getName().equals("asBinder") ? binder : null;
                }));

        App.BUS.post(new ToDiffConnectEventArgs(true, cors("secret")));
        assertTrue(ReceiverLink.await(() -> received[0] != null));
        assertEquals(-1.5, received[0].getDx(), 1e-3);
        assertEquals(2.25, received[0].getDy(), 1e-3);
        assertEquals(0.5, received[0].getR1(), 1e-4);
        assertEquals(1.5, received[0].getDS(), 1e-4);
    }
}
