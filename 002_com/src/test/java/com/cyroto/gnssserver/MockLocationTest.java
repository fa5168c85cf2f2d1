/*
 * Checks that a fix posted on the app bus ends up in Android's gps test provider with its own
 * latitude, longitude and time. The test first allows the mock-location app op and then also sets
 * the secure setting, calling startMockLocation after each and expecting it to open both times. It
 * then posts the shared fix from MainScreenTest and polls until the shadow has captured a
 * location. The shadow's static field is the only state that the shadow and the test share.
 */
package com.cyroto.gnssserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Process;
import android.provider.Settings;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.gnssserver.gnss.event.SatelliteInfoChangedEventArgs;
import com.cyroto.gnssserver.location.MockGpsLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import com.cyroto.stubs.location.ShadowLegacyLocationManager;

/**
 * With mock locations allowed, each fix goes into Android's "gps" test provider, with its own
 * time. (Robolectric's location service drops test-provider locations, so its shadow here keeps
 * the last one.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockLocationTest.TestProviderShadow.class)
public class MockLocationTest {

    @Implements(LocationManager.class)
    public static class TestProviderShadow extends ShadowLegacyLocationManager {
        /**
         * Written on whatever thread the app uses to deliver the fix and read by the test's
         * polling loop; it starts null and keeps only the latest gps location.
         */
        static Location last;

        @Implementation
        protected void setTestProviderLocation(String provider, Location location) {
            // Locations for any other provider are dropped, so last can only be a gps fix.
            if (LocationManager.GPS_PROVIDER.equals(provider)) {
                last = location;
            }
        }
    }

    @Test
    public void eachFixGoesIntoTheGpsTestProvider() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // from Android 6 on, mock locations are allowed by choosing the app as mock location app
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MOCK_LOCATION,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // With only the app op allowed, the start must already succeed; the second start below
        // checks that the secure setting being on as well changes nothing.
        assertEquals(MockGpsLocation.MockStatus.SUCCESED_OPEN, MockGpsLocation.getInstance().startMockLocation());
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 1);
        assertEquals(MockGpsLocation.MockStatus.SUCCESED_OPEN, MockGpsLocation.getInstance().startMockLocation());

        GnssInfo fix = MainScreenTest.fix();
        // A fixed time replaces the current clock from fix(), so the assertions can prove the
        // provider location carries the fix's own time of 1700000000000 ms rather than a time
        // stamped on delivery.
        fix.time = "1700000000000";
        App.BUS.post(new SatelliteInfoChangedEventArgs(fix));
        // The fix travels over the bus, so the test polls for up to 5 s instead of reading the
        // field at once.
        assertTrue(Screens.await(() -> TestProviderShadow.last != null));
        assertEquals(30.5, TestProviderShadow.last.getLatitude(), 1e-9);
        assertEquals(114.25, TestProviderShadow.last.getLongitude(), 1e-9);
        assertEquals(1700000000000L, TestProviderShadow.last.getTime());
        // Ends the mock provider so that later tests start without it.
        MockGpsLocation.getInstance().endMockLocation();
    }
}
