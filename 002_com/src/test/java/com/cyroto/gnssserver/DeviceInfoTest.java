package com.cyroto.gnssserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.ui.connect.ConnectManager;
import com.cyroto.gnssserver.ui.receiver.ActDeviceInfo_;
import com.velviro.gnss.sdk.CHC_SimulatedReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

/**
 * Device information of an RTK receiver on the phone's Wi-Fi (the simulated receiver behind a port
 * of this machine): the screen queries it and lists what it answers; the menu registers the
 * receiver with a three-part code.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    static String rows(ListView lv) {
        StringBuilder sb = new StringBuilder();
        ListAdapter a = lv.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            sb.append(Screens.texts(a.getView(i, null, lv)));
        }
        return sb.toString();
    }

    @Test
    public void theScreenListsTheReceiversAnswersAndRegistersIt() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        final StringBuffer heard = new StringBuffer();
        CHC_SimulatedReceiver receiver = new CHC_SimulatedReceiver(22.5, 114.0, 35.0) {
            @Override
            public synchronized byte[] receive(byte[] data) {
                heard.append(new String(data, StandardCharsets.US_ASCII));
                return super.receive(data);
            }
        };
        try {
            ReceiverLink.connect(receiver);

            ActDeviceInfo_ info = Robolectric.buildActivity(ActDeviceInfo_.class).setup().get();
            final ListView lv = (ListView) info.findViewById(R.id.lvDeviceInfo);
            assertTrue(Screens.await(() -> rows(lv).contains("SIM0000001")));

            shadowOf(info).clickMenuItem(R.id.mBtnDeviceRegister);
            android.app.AlertDialog d = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) d.findViewById(R.id.etCodeOne)).setText("11111");
            ((EditText) d.findViewById(R.id.etCodeTwo)).setText("22222");
            ((EditText) d.findViewById(R.id.etCodeThree)).setText("33333");
            d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(app.getString(R.string.msg_device_info_register_code_send), ShadowToast.getTextOfLatestToast());
            assertTrue(heard.toString(), Screens.await(() -> heard.toString().contains("REGISTER,11111,22222,33333")));
        } finally {
            ConnectManager.getInstance().disConnect();
            receiver.close();
        }
    }
}
