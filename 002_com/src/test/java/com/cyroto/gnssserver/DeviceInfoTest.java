/*
 * Tests the device information screen against a CHC_SimulatedReceiver linked over ReceiverLink,
 * with an ApisServer on a local port. The APIS login is posted on the bus and awaited first,
 * because the base station menu item depends on an APIS link. The screen then queries the
 * receiver, and the test reads the rows through rows(). It registers three codes through the menu
 * dialog and checks for the REGISTER command in what the receiver heard, then opens the base
 * station page. The finally block closes the APIS link, the server, the receiver connection and
 * the receiver, in that order.
 */
package com.cyroto.gnssserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.webkit.WebView;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.contants.ConstPath;
import com.cyroto.gnssserver.data.DiffDataInfo;
import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.device.protocol.DiffConnectManager;
import com.cyroto.gnssserver.gnss.event.ToDiffConnectEventArgs;
import com.cyroto.gnssserver.ui.connect.ConnectManager;
import com.cyroto.gnssserver.ui.receiver.ActBaseStationQuery_;
import com.cyroto.gnssserver.ui.receiver.ActDeviceInfo_;
import com.cyroto.gnssserver.utils.UtilSP;
import com.cyroto.stubs.gnss.ApisServer;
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
 * receiver with a three-part code and, with an APIS link, opens the base station page.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    /**
     * Joins the texts of every row the adapter builds; with no adapter yet it returns an empty
     * string, so await keeps waiting until the list is set.
     */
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
        // Runs the tasks queued on the main looper at application start before the test begins.
        shadowOf(Looper.getMainLooper()).idle();
        // A StringBuffer because receive may run on the link's thread while the test reads it.
        final StringBuffer heard = new StringBuffer();
        CHC_SimulatedReceiver receiver = new CHC_SimulatedReceiver(22.5, 114.0, 35.0) {
            @Override
            public synchronized byte[] receive(byte[] data) {
                heard.append(new String(data, StandardCharsets.US_ASCII));
                return super.receive(data);
            }
        };
        ApisServer apis = new ApisServer("surveyor", "secret");
        try {
            ReceiverLink.connect(receiver);
            // the phone logs in to an APIS server for the receiver
            DiffDataInfo login = new DiffDataInfo();
            login.setEmDiffSourceType(Enums.EmDiffSourceType.DIFF_SOURCE_TYPE_APIS);
            login.getAddressInfo().setIp("127.0.0.1");
            // serve(0) starts the APIS server on a free port and returns it.
            login.getAddressInfo().setPort(apis.serve(0));
            login.setUserName("surveyor");
            login.setPassWord("secret");
            App.BUS.post(new ToDiffConnectEventArgs(true, login));
            assertTrue(ReceiverLink.await(DiffConnectManager.getInstance()::getIsLogin));

            ActDeviceInfo_ info = Robolectric.buildActivity(ActDeviceInfo_.class).setup().get();
            final ListView lv = (ListView) info.findViewById(R.id.lvDeviceInfo);
            // SIM0000001 is one of the receiver's answers, so the rows contain it once that reply
            // is listed.
            assertTrue(Screens.await(() -> rows(lv).contains("SIM0000001")));
            // every reply is in (the receiver is not in CSD mode), which the screen tells
            assertTrue(Screens.await(() -> ShadowToast.showedToast(app.getString(R.string.msg_get_device_info_successed))));

            shadowOf(info).clickMenuItem(R.id.mBtnDeviceRegister);
            android.app.AlertDialog d = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) d.findViewById(R.id.etCodeOne)).setText("11111");
            ((EditText) d.findViewById(R.id.etCodeTwo)).setText("22222");
            ((EditText) d.findViewById(R.id.etCodeThree)).setText("33333");
            d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling runs the click's posted work, so the latest toast is the one for the sent
            // code.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(app.getString(R.string.msg_device_info_register_code_send), ShadowToast.getTextOfLatestToast());
            // The three codes reach the receiver joined by commas after REGISTER.
            assertTrue(heard.toString(), Screens.await(() -> heard.toString().contains("REGISTER,11111,22222,33333")));

            // with an APIS link the menu offers the base station page, which loads the address
            // that the setting names (here this machine)
            UtilSP.put(app, ConstPath.KEY_BASE_STATION_QUERY_URL, "http://127.0.0.1:6001/weixin/cors.html");
            Menu menu = shadowOf(info).getOptionsMenu();
            // Called directly, so the item's visibility reflects the APIS link and the setting
            // before it is checked.
            info.onPrepareOptionsMenu(menu);
            assertTrue(menu.findItem(R.id.mBtnBaseQuery).isVisible());
            shadowOf(info).clickMenuItem(R.id.mBtnBaseQuery);
            Intent page = shadowOf(info).getNextStartedActivity();
            assertEquals(ActBaseStationQuery_.class.getName(), page.getComponent().getClassName());
            ActBaseStationQuery_ query = Robolectric.buildActivity(ActBaseStationQuery_.class, page).setup().get();
            // The WebView loads the stored address unchanged.
            assertEquals("http://127.0.0.1:6001/weixin/cors.html", shadowOf((WebView) query.findViewById(R.id.mWebBase)).getLastLoadedUrl());
            // The page takes its title from the menu item that opened it.
            assertEquals(menu.findItem(R.id.mBtnBaseQuery).getTitle().toString(), query.getTitle().toString());
        } finally {
            // The APIS link is dropped before its server closes, and the receiver connection
            // before the receiver.
            DiffConnectManager.getInstance().disConnect();
            apis.close();
            ConnectManager.getInstance().disConnect();
            receiver.close();
        }
    }
}
