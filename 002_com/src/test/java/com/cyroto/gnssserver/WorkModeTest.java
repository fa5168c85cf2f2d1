package com.cyroto.gnssserver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.location.GnssLocation;
import com.cyroto.gnssserver.ui.connect.ConnectManager;
import com.cyroto.gnssserver.ui.receiver.ActWorkModeAcceptManual_;
import com.cyroto.gnssserver.ui.receiver.ActWorkModeList_;
import com.cyroto.gnssserver.ui.receiver.ActWorkModeNew_;
import com.cyroto.gnssserver.utils.UtilUi;
import com.velviro.gnss.sdk.CHC_SimulatedReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Work modes, from the receiver settings' list: a new auto base on the inner radio, recording
 * static data, is made, saved under a name and accepted, and the receiver starts as that base; a default rover mode is accepted,
 * and the receiver is a rover again; a manual base on GSM is accepted from the new mode's screen at
 * the position the receiver reports, and the receiver starts as a base there.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkModeTest {

    private final CHC_SimulatedReceiver receiver = new CHC_SimulatedReceiver(31.0, 121.0, 12.0);

    @After
    public void tearDown() throws Exception {
        ConnectManager.getInstance().disConnect();
        receiver.close();
    }

    /** Runs the main looper's delayed tasks (the screens lay out their fragments after a delay). */
    static void settle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static void select(View parent, int spinner, String item) {
        UtilUi.setSpIndexByString((Spinner) parent.findViewById(spinner), item);
        settle();
    }

    static AlertDialog answerLatestDialog(String text) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        if (text != null) {
            ((EditText) d.findViewById(R.id.et)).setText(text);
        }
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        return d;
    }

    static int indexOf(ListView lv, String name) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (name.equals(lv.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void aNewBaseModeIsSavedAndAcceptedThenADefaultRover() throws Exception {
        ReceiverLink.connect(receiver);
        ActWorkModeList_ list = Robolectric.buildActivity(ActWorkModeList_.class).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.lvWorkMode);
        String rover = list.getString(R.string.default_workmode_autorover_cyroto_radio);
        assertTrue(indexOf(lv, rover) >= 0);

        // new: RTK auto base, data link the inner radio on channel 2, elevation mask 15,
        shadowOf(list).clickMenuItem(R.id.btnNew);
        Intent newIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        ActWorkModeNew_ edit = Robolectric.buildActivity(ActWorkModeNew_.class, newIntent).setup().get();
        settle();
        select(edit.findViewById(R.id.llFragRtk), R.id.spRcvWorkType, edit.getString(R.string.array_work_way_auto_base));
        View base = edit.findViewById(R.id.llfragAutoBase);
        select(base, R.id.spDataChain, edit.getString(R.string.array_data_rcv_type_in_radio));
        View radio = base.findViewById(R.id.llFragRadio);
        assertEquals(View.VISIBLE, radio.getVisibility());
        select(radio, R.id.spChannel, "2");
        select(radio, R.id.spRadioProtocol, edit.getString(R.string.array_radio_protocol__TT450));
        ((EditText) base.findViewById(R.id.tvElevateAngle)).setText("15");
        // and static data recorded every 5 s above 20 degrees
        edit.findViewById(R.id.btnStatic).performClick();
        View stat = edit.findViewById(R.id.llFragStatic);
        ((SwitchCompat) stat.findViewById(R.id.swIsOpenStaticSet)).setChecked(true);
        select(stat, R.id.spSampleInterval, edit.getString(R.string.array_time_interval_5S));
        ((EditText) stat.findViewById(R.id.etElevateAngle)).setText("20");
        shadowOf(edit).clickMenuItem(R.id.btnOk);
        answerLatestDialog("Base radio 2");
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        shadowOf(list).receiveResult(newIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());

        // the saved mode heads the list; accepted, the receiver starts as that base
        assertEquals("Base radio 2", lv.getAdapter().getItem(0));
        shadowOf(lv).performItemClick(0);
        shadowOf(list).clickMenuItem(R.id.btnAccept);
        answerLatestDialog(null);
        assertTrue(ReceiverLink.await(() -> "2".equals(receiver.get("BASEPARAMS")[0])));
        assertEquals("15", receiver.get("BASEPARAMS")[1]);
        assertEquals("3", receiver.get("RADIOINFO")[1]); // TT450
        assertEquals("464.125", receiver.get("RADIOINFO")[2]);
        assertEquals("1", receiver.get("RADIOPOWER")[0]);
        assertEquals("0", receiver.get("RECORDSTATUS")[0]); // recording
        assertEquals(String.valueOf(EnumDataFrequency.DATA_FREQUENCY_5S.ordinal()), receiver.get("RECORDPARAMS")[1]);
        assertEquals("20", receiver.get("RECORDPARAMS")[2]);
        // a base's link is let go once it is accepted
        assertTrue(ReceiverLink.await(() -> !ConnectManager.getInstance().isConnect()));
        assertEquals(list.getString(R.string.msg_work_mode_accept_succed), ShadowToast.getTextOfLatestToast());

        // a default rover (the radio): the receiver is a rover, its radio on the mode's protocol and channel 1
        ReceiverLink.connect(receiver);
        shadowOf(lv).performItemClick(indexOf(lv, rover));
        shadowOf(list).clickMenuItem(R.id.btnAccept);
        answerLatestDialog(null);
        assertTrue(ReceiverLink.await(() -> "0".equals(receiver.get("BASEPARAMS")[0])));
        assertEquals("4", receiver.get("RADIOINFO")[1]); // SATEL-3AS
        assertEquals("463.125", receiver.get("RADIOINFO")[2]);

        // a manual base on GSM, accepted from the new mode's screen at the position the receiver has
        assertTrue(ReceiverLink.await(() -> GnssLocation.getInstance().getGnssinfo().latitude != 0));
        shadowOf(list).clickMenuItem(R.id.btnNew);
        ActWorkModeNew_ manual = Robolectric.buildActivity(ActWorkModeNew_.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        settle();
        select(manual.findViewById(R.id.llFragRtk), R.id.spRcvWorkType, manual.getString(R.string.array_work_way_manual));
        View form = manual.findViewById(R.id.llfragManul);
        select(form, R.id.spDataChain, manual.getString(R.string.array_data_rcv_type_net_gsm));
        ((EditText) form.findViewById(R.id.llFragGsm).findViewById(R.id.tvBaseNumGsm)).setText("13800138000");
        shadowOf(manual).clickMenuItem(R.id.btnAccept);
        Intent manualIntent = shadowOf(manual).getNextStartedActivityForResult().intent;
        ActWorkModeAcceptManual_ position = Robolectric.buildActivity(ActWorkModeAcceptManual_.class, manualIntent).setup().get();
        shadowOf(position).clickMenuItem(R.id.mBtnObtainLocation);
        shadowOf(position).clickMenuItem(R.id.btnAccept);
        shadowOf(manual).receiveResult(manualIntent, shadowOf(position).getResultCode(), shadowOf(position).getResultIntent());
        answerLatestDialog(null);
        assertTrue(ReceiverLink.await(() -> "1".equals(receiver.get("BASEPARAMS")[0])));
        assertEquals(31.0, Math.toDegrees(Double.parseDouble(receiver.get("BASEPOS")[0])), 1e-4);
        assertEquals(121.0, Math.toDegrees(Double.parseDouble(receiver.get("BASEPOS")[1])), 1e-4);
        assertArrayEquals(new String[]{"13800138000", "1"}, receiver.get("CSDINFO")); // its GSM data link
        assertEquals("1", receiver.get("MODEMMODE")[0]); // CSD
    }
}

