/*
 * Each test starts with the app linked to a simulated receiver. Corrections come either through
 * the differential screen (APIS, including login and logout checks) or from a
 * ToDiffConnectEventArgs posted on App.BUS (TCP and QX). awaitCorrections is the shared pass
 * condition. tearDown closes the correction link and then the receiver link, closes the receiver,
 * waits for the links to close and runs the pending main-looper work.
 */
package com.cyroto.gnssserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.data.DiffDataInfo;
import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.device.protocol.DiffConnectManager;
import com.cyroto.gnssserver.gnss.data.diff.QxDiffInfo;
import com.cyroto.gnssserver.gnss.event.ToDiffConnectEventArgs;
import com.cyroto.gnssserver.ui.connect.ConnectManager;
import com.cyroto.gnssserver.ui.differential.ActDiffDataSourceType_;
import com.cyroto.gnssserver.ui.differential.ActDiffDataSource_;
import com.cyroto.gnssserver.ui.differential.ActDiffType_;
import com.cyroto.stubs.gnss.ApisServer;
import com.cyroto.stubs.gnss.TcpCorrectionServer;
import com.velviro.gnss.sdk.CHC_SimulatedReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * Differential corrections from the other sources the phone can log in to for the connected
 * receiver: an APIS server (UDP), a base's TCP port and the QX correction service (stand-ins on
 * this machine).
 */
@RunWith(RobolectricTestRunner.class)
public class CorrectionSourcesTest {

    /**
     * JUnit makes a new instance per test, so each test has a fresh receiver.
     */
    private final CHC_SimulatedReceiver receiver = new CHC_SimulatedReceiver(31.0, 121.0, 12.0);

    @Before
    public void setUp() throws Exception {
        ReceiverLink.connect(receiver);
    }

    @After
    public void tearDown() throws Exception {
        DiffConnectManager.getInstance().disConnect();
        ConnectManager.getInstance().disConnect();
        receiver.close();
        // Waits for the links to close, then drains the main looper so UI work posted by the
        // disconnects finishes before the next test.
        ReceiverLink.awaitLinksClosed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean awaitCorrections() throws Exception {
        return ReceiverLink.await(new Callable<Boolean>() {
            public Boolean call() {
                return DiffConnectManager.getInstance().getIsLogin() && receiver.getCorrectionBytes() > 0
                        && !DiffConnectManager.getInstance().getDiffDataString().startsWith("0");
            }
        });
    }

    @Test
    public void anApisServersCorrectionsReachTheReceiverFromTheDifferentialScreen() throws Exception {
        ApisServer server = new ApisServer("surveyor", "secret");
        // Port 0 lets the system pick a free port, which serve returns.
        int port = server.serve(0);
        try {
            ActDiffDataSource_ screen = Robolectric.buildActivity(ActDiffDataSource_.class).setup().get();
            // The source type is chosen on its own screen and handed back, and the differential
            // type is taken the same way from row 0 of its list.
            Activity types = Screens.open(screen, R.id.llDiffDataSource, ActDiffDataSourceType_.class);
            types.findViewById(R.id.llDiffSourceTypeApis).performClick();
            Screens.handBack(screen, types);
            Activity diffTypes = Screens.open(screen, R.id.llDiffType, ActDiffType_.class);
            ((ListView) diffTypes.findViewById(R.id.lvDiffType)).performItemClick(null, 0, 0);
            Screens.handBack(screen, diffTypes);
            assertEquals(Enums.EmDiffSourceType.DIFF_SOURCE_TYPE_APIS.getString(),
                    ((TextView) screen.findViewById(R.id.tvCurDiffDataSource)).getText().toString());
            ((EditText) screen.findViewById(R.id.etIP)).setText("127.0.0.1");
            ((EditText) screen.findViewById(R.id.etPort)).setText(String.valueOf(port));
            ((EditText) screen.findViewById(R.id.etUserName)).setText("surveyor");
            ((EditText) screen.findViewById(R.id.etPassWord)).setText("secret");
            screen.findViewById(R.id.btnLogin).performClick();

            final TextView counter = (TextView) screen.findViewById(R.id.tvDiffData);
            // Checks the manager side first, then waits for the screen's own counter to leave
            // zero.
            assertTrue(awaitCorrections());
            assertTrue(ReceiverLink.await(new Callable<Boolean>() {
                public Boolean call() {
                    return !counter.getText().toString().startsWith("0");
                }
            }));
            // logged in, the screen offers to disconnect or to leave
            assertEquals("Disconnect\nCancel\n", Screens.texts((View) screen.findViewById(R.id.btnLogin).getParent()));
            assertEquals("Differential source", screen.getTitle().toString());

            // Once logged in, the same button reads Disconnect, so a second click logs out.
            screen.findViewById(R.id.btnLogin).performClick();
            assertFalse(DiffConnectManager.getInstance().getIsLogin());
            assertEquals("0B", counter.getText().toString());
            assertEquals(screen.getString(R.string.btn_login), ((TextView) screen.findViewById(R.id.btnLogin)).getText().toString());
        } finally {
            // The server is closed even when an assertion fails.
            server.close();
        }
    }

    @Test
    public void aBaseStationsTcpCorrectionsReachTheReceiver() throws Exception {
        TcpCorrectionServer server = new TcpCorrectionServer();
        DiffDataInfo info = new DiffDataInfo();
        info.setEmDiffSourceType(Enums.EmDiffSourceType.DIFF_SOURCE_TYPE_TCP);
        info.getAddressInfo().setIp("127.0.0.1");
        // The port that serve(0) returns is the one the app is told to use.
        info.getAddressInfo().setPort(server.serve(0));
        try {
            // Posting the event starts the correction link directly, without the differential
            // screen.
            App.BUS.post(new ToDiffConnectEventArgs(true, info));
            assertTrue(awaitCorrections());
        } finally {
            server.close();
        }
    }

    @Test
    public void theQxServicesCorrectionsReachTheReceiver() throws Exception {
        DiffDataInfo info = new DiffDataInfo();
        info.setEmDiffSourceType(Enums.EmDiffSourceType.DIFF_SOURCE_TYPE_QX);
        QxDiffInfo qx = new QxDiffInfo();
        qx.setAppKey("key");
        qx.setAppSecret("secret");
        qx.setDeviceType("Pda");
        qx.setDeviceId("SIM0000001");
        info.setQxDiffInfo(qx);
        // Posting the QX info on the bus starts the link the same way; no server is started in
        // this test.
        App.BUS.post(new ToDiffConnectEventArgs(true, info));
        assertTrue(awaitCorrections());
    }
}
