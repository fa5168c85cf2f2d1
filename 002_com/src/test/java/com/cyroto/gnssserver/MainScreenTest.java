package com.cyroto.gnssserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.config.DeviceManager;
import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.gnssserver.gnss.data.SatelliteInfo;
import com.cyroto.gnssserver.gnss.data.device.EnumProductionName;
import com.cyroto.gnssserver.ui.MainActivity_;
import com.cyroto.gnssserver.ui.connect.ConnectManager;
import com.cyroto.gnssserver.ui.controller.ConnectController.EmUiParaCnn;
import com.cyroto.gnssserver.ui.state.ActSkyMapList_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * With the demo receiver connected, the main screen shows its position, precision, satellites and
 * solution, and the sky map lists its 21 satellites.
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

    @Test
    public void theDemoReceiversFixShowsOnTheMainScreenAndTheSkyMap() throws Exception {
        final MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        EmUiParaCnn.emCnnType.setStrValue(String.valueOf(Enums.ConnectionType.CONNECTION_DEMON.getValue()));
        EmUiParaCnn.setDeviceInfo(DeviceManager.getInstance().getDeviceByProName(EnumProductionName.GNSS_RTK.getName()));
        assertTrue(ConnectManager.getInstance().connect(App.getInstance()));
        try {
            final TextView tvSkyNum = (TextView) main.findViewById(R.id.tvSkyNum);
            assertTrue(Screens.await(() -> tvSkyNum.getText().toString().endsWith("/21")));
            String unknown = main.getString(R.string.unknow);
            assertNotEquals(unknown, ((TextView) main.findViewById(R.id.tvB)).getText().toString());
            assertNotEquals(unknown, ((TextView) main.findViewById(R.id.tvPositionState)).getText().toString());
            assertNotEquals(main.getString(R.string.main_hor_precision_default), ((TextView) main.findViewById(R.id.tvHorPrecision)).getText().toString());
            assertEquals(Enums.ConnectonStatus.CONNECTTIONSUC, EmUiParaCnn.getConnectionStatus());

            final ActSkyMapList_ sky = Robolectric.buildActivity(ActSkyMapList_.class).setup().get();
            final ListView list = (ListView) sky.findViewById(R.id.lvList);
            assertTrue(Screens.await(() -> list.getAdapter().getCount() == 21));
        } finally {
            ConnectManager.getInstance().disConnect();
        }
    }
}
