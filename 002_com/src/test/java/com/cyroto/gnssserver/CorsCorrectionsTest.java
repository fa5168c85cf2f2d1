/*
 * Tests the NTRIP CORS path from start to finish. An NtripCaster on a local port serves a source
 * table and RTCM frames, and a CHC_SimulatedReceiver is linked as the connected receiver. The app
 * logs in through the bus, through the service's broadcast, or through the work mode screens.
 * setUp queues a 1021 transformation frame and starts the caster before each test, so every
 * correction stream begins with that frame. tearDown undoes the bus registration and both
 * connections before it closes the caster and the receiver. Results are read back from the
 * caster's mounts and uploaded GGA, the receiver's counters and settings, the saved config file,
 * and a proxied IReceiverListener bound through the GNSS service.
 */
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
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.contants.ConstPath;
import com.cyroto.gnssserver.data.DiffDataInfo;
import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.device.protocol.DiffConnectManager;
import com.cyroto.gnssserver.gnss.data.CorsConnectionArgs;
import com.cyroto.gnssserver.gnss.data.receiver.GeoidModelInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ProjectionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.TransformInfo;
import com.cyroto.gnssserver.gnss.event.DiffConnectEventArgs;
import com.cyroto.gnssserver.gnss.event.ToDiffConnectEventArgs;
import com.cyroto.gnssserver.ui.connect.ConnectManager;
import com.cyroto.gnssserver.ui.differential.ActDiffDataSource_;
import com.cyroto.gnssserver.ui.differential.ActSourceList_;
import com.cyroto.gnssserver.ui.receiver.ActWorkModeNew_;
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

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Differential corrections that the phone fetches from an NTRIP caster (a stand-in on this
 * machine) for the connected receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class CorsCorrectionsTest {

    /**
     * The caster's first mount is RTCM32 and it accepts user surveyor with password secret; the
     * tests log in with these values, and a different password is refused.
     */
    private final NtripCaster caster = new NtripCaster("RTCM32", "surveyor", "secret");
    /**
     * Simulated receiver at 31.0 N, 121.0 E, height 12.0; the GGA it uploads to the caster is
     * checked against these coordinates.
     */
    private final CHC_SimulatedReceiver receiver = new CHC_SimulatedReceiver(31.0, 121.0, 12.0);
    /**
     * Port the caster really listens on, set in setUp and used by cors() and by the screens' port
     * fields.
     */
    private int port;

    /**
     * Bus subscriber that records the result of the differential login.
     */
    public static class Events {
        /**
         * Stays null until a DiffConnectEventArgs arrives, so a test can tell "no answer yet" from
         * a refused login; volatile because it is written on the delivering thread and read by the
         * waiting test thread.
         */
        volatile Boolean login;

        public void onEventBackgroundThread(DiffConnectEventArgs e) {
            login = e.getStatus();
        }
    }

    private final Events events = new Events();

    @Before
    public void setUp() throws Exception {
        // Queued before the caster serves, so the 1021 frame is in every test's stream; its dx
        // -1.5, dy 2.25, sixth argument 0.5 (R1) and last argument 1.5 (scale) are checked later.
        caster.addFrame(CHC_Rtcm3.encode1021("WGS84", "CGCS2000", -1.5, 2.25, 0.75, 0.5, -0.25, 0.125, 1.5));
        // Port 0 lets the system pick a free port; serve returns the one in use.
        port = caster.serve(0);
        // Registered before any login is posted, so the first DiffConnectEventArgs is not missed.
        App.BUS.register(events);
        ReceiverLink.connect(receiver);
    }

    @After
    public void tearDown() throws Exception {
        // Unregistered first, so events raised while disconnecting no longer write to this test's
        // state.
        App.BUS.unregister(events);
        // The differential link is dropped before the receiver connection, and both go before the
        // caster and the receiver close.
        DiffConnectManager.getInstance().disConnect();
        ConnectManager.getInstance().disConnect();
        caster.close();
        receiver.close();
        // Waits for the receiver's link threads to end, so nothing from this test reaches the next
        // one.
        ReceiverLink.awaitLinksClosed();
        // Runs the tasks that the disconnects left on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a CORS login to the local caster's RTCM32 mount as surveyor; only the password
     * varies, so cors("secret") logs in and cors("wrong") is refused.
     */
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
        // A second mount, so the source table lists RTCM32 and then RTCM32_NEAR.
        caster.addMount("RTCM32_NEAR");
        ActDiffDataSource_ screen = Robolectric.buildActivity(ActDiffDataSource_.class).setup().get();
        ((EditText) screen.findViewById(R.id.etIP)).setText("127.0.0.1");
        ((EditText) screen.findViewById(R.id.etPort)).setText(String.valueOf(port));
        // Opens the source list from the data source screen, which hands it the address typed
        // above.
        Activity sources = Screens.open(screen, R.id.llSourceList, ActSourceList_.class);
        sources.findViewById(R.id.btnGetSource).performClick();
        final ListView list = (ListView) sources.findViewById(R.id.lvSourceList);
        // The list fills only when the caster's answer arrives, so the test waits for a non-empty
        // adapter first.
        assertTrue(ReceiverLink.await(() -> list.getAdapter().getCount() > 0));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("RTCM32", list.getAdapter().getItem(0));
        assertEquals("RTCM32_NEAR", list.getAdapter().getItem(1));
        // Position 1 picks the second entry, RTCM32_NEAR.
        list.performItemClick(null, 1, 1);
        // Returns the list's result to the data source screen, which then shows the picked mount.
        Screens.handBack(screen, sources);
        assertEquals("RTCM32_NEAR", ((TextView) screen.findViewById(R.id.tvCurSourcePoint)).getText().toString());
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        App.BUS.post(new ToDiffConnectEventArgs(true, cors("wrong")));
        // Waits only for an answer, not for success, so the refusal can be checked below.
        assertTrue(ReceiverLink.await(new Callable<Boolean>() {
            public Boolean call() {
                return events.login != null;
            }
        }));
        assertFalse(events.login);
        assertFalse(DiffConnectManager.getInstance().getIsLogin());
        // A refused login passes no correction bytes to the receiver.
        assertEquals(0, receiver.getCorrectionBytes());
    }

    @Test
    public void theCorrectionsReachTheReceiverAndAreCounted() throws Exception {
        // the GIS app logs in through the service's COMMAND broadcast, giving no diff type
        new File(ConstPath.getCorsConfigPath()).delete();
        // The config file was deleted just above, so the saved file checked later can only come
        // from this login.
        CorsConnectionArgs args = new CorsConnectionArgs();
        args.setAction(1);
        args.setIp("127.0.0.1");
        args.setPort(port);
        args.setUserName("surveyor");
        args.setPassword("secret");
        args.setMountName("RTCM32");
        // Sends the login as the service's COMMAND broadcast rather than on the bus.
        PdaDiffOperate.getInstance().sendCmdLoginCors(RuntimeEnvironment.getApplication(), args);
        // the login goes to the service's package alone
        assertEquals("com.cyroto.gnssserver", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> PdaDiffOperate.GNSSSERVER_BROADCAST_INTENT.equals(i.getAction())).findFirst().get().getPackage());
        // All three must hold at once: logged in, correction bytes counted at the receiver, and a
        // diff data string that no longer starts with "0".
        assertTrue(ReceiverLink.await(new Callable<Boolean>() {
            public Boolean call() {
                return DiffConnectManager.getInstance().getIsLogin() && receiver.getCorrectionBytes() > 0
                        && !DiffConnectManager.getInstance().getDiffDataString().startsWith("0");
            }
        }));
        // the login is kept for the next start
        String saved = new String(Files.readAllBytes(Paths.get(ConstPath.getCorsConfigPath())), StandardCharsets.UTF_8);
        // The saved config is XML holding the user name and mount; on failure the message shows
        // its whole text.
        assertTrue(saved, saved.contains("<UserName>surveyor</UserName>") && saved.contains("<SourcePoint>RTCM32</SourcePoint>"));
        // with the corrections the receiver's fix turns RTK fixed (GGA quality 4)
        assertEquals("4", new String(receiver.epoch()).split(",")[6]);
        // the caster is told where the rover is: the receiver's GGA goes up after the login
        assertTrue(ReceiverLink.await(() -> !caster.getGgas().isEmpty()));
        // GGA field 2 holds latitude as ddmm.mmmm and field 4 holds longitude as dddmm.mmmm.
        String[] gga = caster.getGgas().get(0).split(",");
        // Degrees plus minutes over 60: "3100.0000" gives 31 + 0/60 = 31.0, the receiver's
        // latitude within 1e-5.
        assertEquals(31.0, Integer.parseInt(gga[2].substring(0, 2)) + Double.parseDouble(gga[2].substring(2)) / 60, 1e-5);
        // Longitude has three degree digits: "12100.0000" gives 121 + 0/60 = 121.0.
        assertEquals(121.0, Integer.parseInt(gga[4].substring(0, 3)) + Double.parseDouble(gga[4].substring(3)) / 60, 1e-5);
    }

    @Test
    public void theTransformationGeoidAndProjectionsInTheStreamReachTheGisAppsListener() throws Exception {
        // after the transformation (1021): the geoid grid (1023) and the projections (1025-1027)
        caster.addFrame(CHC_Rtcm3.encode(new long[][]{{1023, 12}, {1, 8}, {1, 1}, {1, 1}, {Math.round(30.5 * 7200), 21},
                {Math.round(120.5 * 7200), 22}, {1800, 12}, {1800, 12}, {0, 473}}));
        // Each pair is a value and its bit width. This 1025 frame has projection type 0, longitude
        // origin deg(120) and false easting 500000000, which the listener reads back as 500000.
        caster.addFrame(CHC_Rtcm3.encode(new long[][]{{1025, 12}, {1, 8}, {0, 6}, {0, 34}, {deg(120), 35}, {0, 30},
                {500000000, 36}, {0, 35}}));
        // The 1026 frame has projection type 3, with latitude origin deg(30) and longitude origin
        // deg(120).
        caster.addFrame(CHC_Rtcm3.encode(new long[][]{{1026, 12}, {1, 8}, {3, 6}, {deg(30), 34}, {deg(120), 35}, {deg(25), 34},
                {deg(47), 34}, {0, 36}, {0, 35}}));
        // The 1027 frame has projection type 6, origin deg(31), deg(121), false easting 200000000
        // and a negative false northing in a 35-bit field.
        caster.addFrame(CHC_Rtcm3.encode(new long[][]{{1027, 12}, {1, 8}, {6, 6}, {0, 1}, {deg(31), 34}, {deg(121), 35}, {0, 35},
                {0, 26}, {0, 30}, {200000000, 36}, {-3000000000L, 35}}));
        // the GIS app binds the service and hands it its receiver listener
        final TransformInfo[] received = new TransformInfo[1];
        // Single-element arrays let the listener lambda hand values back to the test.
        final GeoidModelInfo[] geoid = new GeoidModelInfo[1];
        // Keyed by projection type, so the three frames give keys 0, 3 and 6; it is a concurrent
        // map because it may be filled on another thread while the test waits.
        final Map<Integer, ProjectionInfo> projections = new ConcurrentHashMap<>();
        // Returned from asBinder so the proxy can be passed through the service's binder
        // interface.
        final Binder binder = new Binder();
        // The proxy records the argument of the transform, geoid and projection callbacks, and it
        // returns null from every other method except asBinder.
        bind().requestReceiverListener((IReceiverListener) Proxy.newProxyInstance(IReceiverListener.class.getClassLoader(),
                new Class<?>[]{IReceiverListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getTransformInfo")) {
                        received[0] = (TransformInfo) args[0];
                    } else if (method.getName().equals("getGeoidModelInfo")) {
                        geoid[0] = (GeoidModelInfo) args[0];
                    } else if (method.getName().equals("getProjectionInfo")) {
                        projections.put(((ProjectionInfo) args[0]).getProjectionType(), (ProjectionInfo) args[0]);
                    }
                    return method.getName().equals("asBinder") ? binder : null;
                }));

        App.BUS.post(new ToDiffConnectEventArgs(true, cors("secret")));
        // Every frame after the login must arrive: one transformation, one geoid and three
        // projections.
        assertTrue(ReceiverLink.await(() -> received[0] != null && geoid[0] != null && projections.size() == 3));
        assertEquals(-1.5, received[0].getDx(), 1e-3);
        assertEquals(2.25, received[0].getDy(), 1e-3);
        // R1 and the scale come from the sixth and last arguments of encode1021 in setUp.
        assertEquals(0.5, received[0].getR1(), 1e-4);
        assertEquals(1.5, received[0].getDS(), 1e-4);
        // The 1023 frame gave origin 30.5 * 7200 = 219600 and 120.5 * 7200 = 867600, in 1/7200
        // degree, read back as 30.5 and 120.5.
        assertEquals(30.5, geoid[0].getOriginLat(), 1e-6);
        assertEquals(120.5, geoid[0].getOriginLon(), 1e-6);
        // The spacing 1800 in the same units gives 1800 / 7200 = 0.25 degrees.
        assertEquals(0.25, geoid[0].getDeltaLat(), 1e-6);
        assertEquals(120, projections.get(0).getLonOrigin(), 1e-6);
        // The false easting of 500000000 comes back divided by 1000.
        assertEquals(500000, projections.get(0).getFalseEasting(), 1e-3);
        assertEquals(30, projections.get(3).getLatOrigin(), 1e-6);
        assertEquals(31, projections.get(6).getLatOrigin(), 1e-6);
        assertEquals(121, projections.get(6).getLonOrigin(), 1e-6);
        assertEquals(200000, projections.get(6).getFalseEasting(), 1e-3);
        // The negative false northing keeps its sign: -3000000000 / 1000 = -3000000.
        assertEquals(-3000000, projections.get(6).getFalseNorthing(), 1e-3);
    }

    @Test
    public void aRoverOnTheReceiversNetworkPicksAMountPointAndItsTransformationReachesTheGisAppsListener() throws Exception {
        // A second mount, so the receiver's source table has two entries to pick from.
        caster.addMount("RTCM32_NEAR");
        final TransformInfo[] received = new TransformInfo[1];
        final Binder binder = new Binder();
        bind().requestReceiverListener((IReceiverListener) Proxy.newProxyInstance(IReceiverListener.class.getClassLoader(),
                new Class<?>[]{IReceiverListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getTransformInfo")) {
                        received[0] = (TransformInfo) args[0];
                    }
                    return method.getName().equals("asBinder") ? binder : null;
                }));

        // a new rover mode on the receiver's network, at the caster, the mount point picked from
        // the source table that the receiver fetches
        ActWorkModeNew_ edit = Robolectric.buildActivity(ActWorkModeNew_.class).setup().get();
        // Lets the screen's startup work finish before its spinners are used.
        WorkModeTest.settle();
        View rover = edit.findViewById(R.id.llfragAutoRover);
        // The network data receiver type reveals the net panel read next.
        WorkModeTest.select(rover, R.id.spDataReceiverType, edit.getString(R.string.array_data_rcv_type_net));
        View net = rover.findViewById(R.id.llFragAutoRoverNet);
        WorkModeTest.select(net, R.id.spDiffSourceType, edit.getString(R.string.diff_source_type_cors));
        ((EditText) net.findViewById(R.id.etIP)).setText("127.0.0.1");
        ((EditText) net.findViewById(R.id.etPort)).setText(String.valueOf(port));
        ((EditText) net.findViewById(R.id.etUserName)).setText("surveyor");
        ((EditText) net.findViewById(R.id.etPassword)).setText("secret");
        net.findViewById(R.id.llSourceList).performClick();
        // The list screen is built from the intent that the tap started, so its result can be
        // handed back to that same request.
        Intent listIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        ActSourceList_ sources = Robolectric.buildActivity(ActSourceList_.class, listIntent).setup().get();
        sources.findViewById(R.id.btnGetSource).performClick();
        final ListView list = (ListView) sources.findViewById(R.id.lvSourceList);
        assertTrue(ReceiverLink.await(() -> list.getAdapter().getCount() == 2));
        assertEquals("RTCM32_NEAR", list.getAdapter().getItem(1));
        list.performItemClick(null, 1, 1);
        // Hands the picked mount back to the work mode screen.
        shadowOf(edit).receiveResult(listIntent, shadowOf(sources).getResultCode(), shadowOf(sources).getResultIntent());
        assertEquals("RTCM32_NEAR", ((TextView) net.findViewById(R.id.tvCurSourcePoint)).getText().toString());
        // the modem's APN, read from the receiver
        IpPortTest.setApnReadFromTheReceiver(edit, net);

        // accepted: the receiver logs in there, and the transformation in its stream reaches the listener
        shadowOf(edit).clickMenuItem(R.id.btnAccept);
        // Confirms the dialog that accepting the mode raises.
        WorkModeTest.answerLatestDialog(null);
        assertTrue(ReceiverLink.await(() -> received[0] != null));
        // CORSINFO field 2 holds the mount that the receiver was given, and GPRSSTATUS "2" is
        // awaited as logged in, as in IpPortTest.
        assertEquals("RTCM32_NEAR", receiver.get("CORSINFO")[2]);
        assertEquals("2", receiver.get("GPRSSTATUS")[0]);
        // The values are those of the 1021 frame queued in setUp, now arriving through the
        // receiver's stream.
        assertEquals(-1.5, received[0].getDx(), 1e-3);
        assertEquals(1.5, received[0].getDS(), 1e-4);
    }

    /** The GIS app binds the service. */
    private static IGnssServiceBinder bind() {
        // A single-element array so the connection callback can set the result.
        final IGnssServiceBinder[] service = new IGnssServiceBinder[1];
        // The explicit package with the action addresses the GNSS service directly.
        Intent intent = new Intent("com.cyroto.gnssserver.GnssService").setPackage("com.cyroto.gnssserver");
        RuntimeEnvironment.getApplication().bindService(intent, new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service[0] = IGnssServiceBinder.Stub.asInterface(binder);
            }

            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // Idling lets onServiceConnected run before returning; without it service[0] would still
        // be null.
        shadowOf(Looper.getMainLooper()).idle();
        return service[0];
    }

    /** An angle of a projection message (units of 0.000000011 degrees). */
    private static long deg(double degrees) {
        // For example, deg(120) = round(120 / 0.000000011) = 10909090909, which fits the 35-bit
        // fields it is used in.
        return Math.round(degrees / 0.000000011);
    }
}
