/*
 * Walks the work mode screen's rover-on-network path against a CHC_SimulatedReceiver and a local
 * TcpCorrectionServer. Each screen is built by Robolectric from the intent the previous one
 * started, and results go back with receiveResult, so the order edit, list, add, list, edit must
 * hold. The test checks that the saved server persists into a fresh list screen and fills the
 * mode's fields. After the mode is accepted, it checks that the server reaches the receiver's
 * GPRSINFO and GPRSSTATUS and brings correction bytes. setApnReadFromTheReceiver is shared with
 * CorsCorrectionsTest, which uses the same screen.
 */
package com.cyroto.gnssserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.cyroto.gnssserver.ui.connect.ConnectManager;
import com.cyroto.gnssserver.ui.receiver.ActApnSetting_;
import com.cyroto.gnssserver.ui.receiver.ActIpPortAdd_;
import com.cyroto.gnssserver.ui.receiver.ActIpPortSetting_;
import com.cyroto.gnssserver.ui.receiver.ActWorkModeNew_;
import com.cyroto.stubs.gnss.TcpCorrectionServer;
import com.velviro.gnss.sdk.CHC_SimulatedReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A rover on the receiver's own network: a TCP server is added to the saved servers list, kept
 * there, picked for the mode (with the modem's APN from the receiver), and accepting the mode sends
 * it to the receiver, which logs in to it.
 */
@RunWith(RobolectricTestRunner.class)
public class IpPortTest {

    private final CHC_SimulatedReceiver receiver = new CHC_SimulatedReceiver(31.0, 121.0, 12.0);
    private final TcpCorrectionServer server = new TcpCorrectionServer();

    @After
    public void tearDown() throws Exception {
        // Drops the phone's link before the receiver and the server close.
        ConnectManager.getInstance().disConnect();
        receiver.close();
        server.close();
    }

    @Test
    public void aSavedServerIsPickedForTheModeAndSentToTheReceiver() throws Exception {
        // Port 0 lets the system choose; the real port is kept as text for the fields and the
        // checks.
        String port = String.valueOf(server.serve(0));
        ReceiverLink.connect(receiver);
        ActWorkModeNew_ edit = Robolectric.buildActivity(ActWorkModeNew_.class).setup().get();
        // Lets the screen's startup work finish before its spinners are used.
        WorkModeTest.settle();
        View rover = edit.findViewById(R.id.llfragAutoRover);
        // The network data receiver type reveals the net panel read next.
        WorkModeTest.select(rover, R.id.spDataReceiverType, edit.getString(R.string.array_data_rcv_type_net));
        View net = rover.findViewById(R.id.llFragAutoRoverNet);

        // the saved servers: one is added, and the list keeps it
        net.findViewById(R.id.mTvSelectIp).performClick();
        // The list screen is built from the intent that the tap started, so its result can go back
        // to that request.
        Intent listIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        ActIpPortSetting_ list = Robolectric.buildActivity(ActIpPortSetting_.class, listIntent).setup().get();
        shadowOf(list).clickMenuItem(R.id.mBtnAdd);
        Intent addIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        ActIpPortAdd_ add = Robolectric.buildActivity(ActIpPortAdd_.class, addIntent).setup().get();
        ((EditText) add.findViewById(R.id.mEtName)).setText("Site server");
        WorkModeTest.select(add.getWindow().getDecorView(), R.id.mSpDiffSourceType, add.getString(R.string.diff_source_type_tcp));
        ((EditText) add.findViewById(R.id.mEtIP)).setText("127.0.0.1");
        ((EditText) add.findViewById(R.id.mEtPort)).setText(port);
        shadowOf(add).clickMenuItem(R.id.mBtnSave);
        // Delivers the add screen's result to the list, which then holds the new server.
        shadowOf(list).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        ListView servers = (ListView) list.findViewById(R.id.mLvIpPort);
        assertEquals(1, servers.getAdapter().getCount());
        // A fresh list screen with no intent still shows the server, so it was stored and not only
        // kept on the first screen.
        ActIpPortSetting_ reopened = Robolectric.buildActivity(ActIpPortSetting_.class).setup().get();
        ListView kept = (ListView) reopened.findViewById(R.id.mLvIpPort);
        // Each row reads name, address, port and source type, each followed by a newline.
        assertEquals("Site server\n127.0.0.1\n" + port + "\n" + add.getString(R.string.diff_source_type_tcp) + "\n",
                Screens.texts(kept.getAdapter().getView(0, null, kept)));

        // picked for the mode
        shadowOf(servers).performItemClick(0);
        // OK ends the list with row 0 as its result, which fills the mode's address, port and
        // source type.
        shadowOf(list).clickMenuItem(R.id.mBtnOk);
        shadowOf(edit).receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("127.0.0.1", ((EditText) net.findViewById(R.id.etIP)).getText().toString());
        assertEquals(port, ((EditText) net.findViewById(R.id.etPort)).getText().toString());
        assertEquals(add.getString(R.string.diff_source_type_tcp), ((Spinner) net.findViewById(R.id.spDiffSourceType)).getSelectedItem());

        // the modem's APN, read from the receiver
        setApnReadFromTheReceiver(edit, net);

        // accepted: the receiver gets the server and logs in to it
        shadowOf(edit).clickMenuItem(R.id.btnAccept);
        WorkModeTest.answerLatestDialog(null);
        // GPRSINFO field 1 holds the address the receiver was given, and field 2 the port.
        assertTrue(ReceiverLink.await(() -> "127.0.0.1".equals(receiver.get("GPRSINFO")[1])));
        assertEquals(port, receiver.get("GPRSINFO")[2]);
        // GPRSSTATUS "2" is awaited as the receiver's logged-in state.
        assertTrue(ReceiverLink.await(() -> "2".equals(receiver.get("GPRSSTATUS")[0])));
        // and gets the server's corrections over it
        assertTrue(ReceiverLink.await(() -> receiver.getCorrectionBytes() > 0));
    }

    /** Sets the modem's APN on the work mode screen as it reads from the receiver ("cmnet"). */
    static void setApnReadFromTheReceiver(ActWorkModeNew_ edit, View net) throws Exception {
        // Opens the APN screen for a result from the net panel.
        net.findViewById(R.id.llApn).performClick();
        Intent apnIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        ActApnSetting_ apn = Robolectric.buildActivity(ActApnSetting_.class, apnIntent).setup().get();
        // btnGet asks the receiver for its APN; the field fills only once the answer arrives,
        // hence the wait.
        shadowOf(apn).clickMenuItem(R.id.btnGet);
        assertTrue(ReceiverLink.await(() -> "cmnet".equals(((EditText) apn.findViewById(R.id.etApnAccessPt)).getText().toString())));
        // btnSet ends the APN screen with the value, and receiveResult hands it to the work mode
        // screen.
        shadowOf(apn).clickMenuItem(R.id.btnSet);
        shadowOf(edit).receiveResult(apnIntent, shadowOf(apn).getResultCode(), shadowOf(apn).getResultIntent());
    }
}
