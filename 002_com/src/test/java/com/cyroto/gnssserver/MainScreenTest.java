package com.cyroto.gnssserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.config.DeviceManager;
import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.gnssserver.gnss.data.SatelliteInfo;
import com.cyroto.gnssserver.gnss.data.device.EnumDeviceProtocol;
import com.cyroto.gnssserver.gnss.data.device.EnumProductionName;
import com.cyroto.gnssserver.gnss.event.SatelliteInfoChangedEventArgs;
import com.cyroto.gnssserver.ui.MainActivity_;
import com.cyroto.gnssserver.ui.connect.ConnectManager;
import com.cyroto.gnssserver.ui.controller.ConnectController.EmUiParaCnn;
import com.cyroto.gnssserver.utils.UtilApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Locale;

/**
 * With the demo receiver connected, the main screen shows its position, precision, satellites and
 * solution, and the sky map lists its 21 satellites; each screen is titled as the tile that opens it.
 * Started from the GIS app in Chinese, the screens read Chinese; started in English, English.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** A fix as the GIS side and the mock provider see one (used by MockLocationTest). */
    static GnssInfo fix() {
        GnssInfo info = new GnssInfo();
        info.latitude = 30.5;
        info.longitude = 114.25;
        info.altitude = 25.125;
        info.hRMS = 0.012;
        info.vRMS = 0.025;
        info.staUseCount = 2;
        info.staCount = 3;
        info.time = String.valueOf(System.currentTimeMillis());
        info.satelliteInfoArrayList = new ArrayList<>();
        info.satelliteInfoArrayList.add(new SatelliteInfo(45f, 40f, 0f, (byte) 3, (byte) 60, 120, 1, 0));
        return info;
    }

    /** Taps the tile and opens the screen that it starts, whose title must be what the tile reads. */
    private static Activity opened(Activity from, int tile) throws Exception {
        from.findViewById(tile).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        assertEquals(Screens.texts(from.findViewById(tile)), screen.getTitle() + "\n>\n");
        return screen;
    }

    /** Starts the main screen as the GIS app's link to it does, in the GIS app's language. */
    private static ActivityController<MainActivity_> start(Locale locale) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(App.getInstance(), MainActivity_.class.getName());
        Bundle bundle = new Bundle();
        bundle.putString("ApplicationName", "Mapcloud3");
        bundle.putSerializable("ApplicationLocale", locale);
        intent.putExtras(bundle);
        return Robolectric.buildActivity(MainActivity_.class, intent).setup();
    }

    private static void reads(Activity screen, String... lines) {
        String shown = Screens.texts(screen.getWindow().getDecorView());
        for (String line : lines) {
            assertTrue(shown, shown.contains(line));
        }
    }

    @Test
    public void theDemoReceiversFixShowsOnTheMainScreenAndTheSkyMap() throws Exception {
        Locale before = Locale.getDefault();
        ActivityController<MainActivity_> controller = start(Locale.CHINESE);
        final MainActivity_ main = controller.get();
        // a latitude of 30°59'59.99997" reads as the next minute, 31:00:00.0000N, never as 60 seconds
        GnssInfo edge = fix();
        edge.latitude = 30 + 59 / 60.0 + 59.99997 / 3600;
        App.BUS.post(new SatelliteInfoChangedEventArgs(edge));
        assertEquals("31:00:00.0000N", ((TextView) main.findViewById(R.id.tvB)).getText().toString());
        EmUiParaCnn.emCnnType.setStrValue(String.valueOf(Enums.ConnectionType.CONNECTION_DEMON.getValue()));
        EmUiParaCnn.setDeviceInfo(DeviceManager.getInstance().getDeviceByProName(EnumProductionName.GNSS_RTK.getName()));
        EmUiParaCnn.devProtocol.setStrValue(String.valueOf(EnumDeviceProtocol.GNSS_RTK.getValue()));
        assertTrue(ConnectManager.getInstance().connect(App.getInstance()));
        try {
            final TextView tvSkyNum = (TextView) main.findViewById(R.id.tvSkyNum);
            assertTrue(Screens.await(() -> tvSkyNum.getText().toString().endsWith("/21")));
            String unknown = main.getString(R.string.unknow);
            assertNotEquals(unknown, ((TextView) main.findViewById(R.id.tvB)).getText().toString());
            assertNotEquals(unknown, ((TextView) main.findViewById(R.id.tvPositionState)).getText().toString());
            assertNotEquals(main.getString(R.string.main_hor_precision_default), ((TextView) main.findViewById(R.id.tvHorPrecision)).getText().toString());
            assertEquals(Enums.ConnectonStatus.CONNECTTIONSUC, EmUiParaCnn.getConnectionStatus());

            reads(main, "解状态\n", "设备\n演示 已连接\n", "星空图\n>\n");
            final Activity sky = opened(main, R.id.llSkyMap);
            final ListView list = (ListView) sky.findViewById(R.id.lvList);
            assertTrue(Screens.await(() -> list.getAdapter().getCount() == 21));
            reads(sky, "星空图\n列表\n");

            // each tile, and each row of the receiver settings, opens a screen titled as it reads
            controller.pause().resume(); // back on the main screen, which now offers the RTK settings
            opened(main, R.id.llConnect);
            opened(main, R.id.llDebugData);
            Activity settings = opened(main, R.id.mLlReceiverSetting);
            for (int row : new int[]{R.id.llWorkMode, R.id.llDeviceInfo, R.id.llOutputNmea, R.id.llWifi}) {
                opened(settings, row);
            }

            // started again in English, the screens read English
            MainActivity_ english = start(Locale.ENGLISH).get();
            reads(english, "Solution\n", "Device\nDemo Connected\n", "Sky map\n>\n");
            reads(opened(english, R.id.llSkyMap), "Sky map\nList\n");
        } finally {
            ConnectManager.getInstance().disConnect();
            UtilApp.changeSystemLanguage(App.getInstance(), before);
        }
    }
}
