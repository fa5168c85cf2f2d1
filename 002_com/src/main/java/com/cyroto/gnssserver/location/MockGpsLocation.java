/*
 * Feeds positions from the GNSS receiver into Android's GPS test provider, so that other apps
 * receive them as device locations. The singleton registers itself on App.BUS when it is built, so
 * SatelliteInfoChangedEventArgs events reach onEventMainThread. That method forwards each fix to
 * setTestProviderLocation only while mocking has started and the GPS provider is enabled.
 * startMockLocation must run first, because it checks the mock-location permission and adds the
 * test provider. endMockLocation removes the provider and resets the state, and it is also called
 * when pushing a fix fails.
 */
package com.cyroto.gnssserver.location;

import android.app.AppOpsManager;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.device.iomng.gps.MyGpsManager;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.gnssserver.gnss.event.SatelliteInfoChangedEventArgs;
import com.cyroto.log.logger.L;

public class MockGpsLocation {

    /**
     * Public and non-final: every provider call and isGpsOpen use whatever value this holds at the
     * time of the call.
     */
    public String PROVIDER = LocationManager.GPS_PROVIDER;
    boolean mStartMock = false;
    LocationManager lm = null;
    /**
     * Holds the last result of addTestProvider, or MOCK_IS_CLOSE after endMockLocation, and is
     * null until the first start.
     */
    MockStatus mMockStatus;
    private static MockGpsLocation instance = null;

    private MockGpsLocation() {
        super();
        lm = (LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE);
        App.BUS.register(this);
    }

    public static MockGpsLocation getInstance() {
        if (instance == null) {
            synchronized (MockGpsLocation.class) {
                if (instance == null) {
                    instance = new MockGpsLocation();
                }
            }
        }
        return instance;
    }

    public boolean isGpsOpen() {
        return lm.isProviderEnabled(PROVIDER);
    }

    public boolean isStartMock() {
        return mStartMock;
    }


    /**
     * Returns SUCCESED_OPEN at once when mocking is already running. Otherwise it retries
     * addTestProvider, so a caller can call again after the permission is granted and get a fresh
     * result.
     */
    public MockStatus startMockLocation() {
        if (mStartMock && mMockStatus == MockStatus.SUCCESED_OPEN) {
            return MockStatus.SUCCESED_OPEN;
        } else {
            mMockStatus = addTestProvider();
            if (mMockStatus == MockStatus.SUCCESED_OPEN) {
                mStartMock = true;
            }
            return mMockStatus;
        }
    }

    /**
     * removeTestProvider reads mStartMock, so it has to run before the flag is cleared. Calling
     * this when nothing was started only resets the status.
     */
    public void endMockLocation() {
        removeTestProvider();
        mStartMock = false;
        mMockStatus = MockStatus.MOCK_IS_CLOSE;
    }

    private MockStatus addTestProvider() {
        if (allowMock()) {
            // Test provider that requires satellites and supports altitude, speed and bearing,
            // with low power use and fine accuracy (Android 12 on rejects values outside the
            // Criteria constants).
            lm.addTestProvider(PROVIDER, false, true, false, false, true, true, true,
                    Criteria.POWER_LOW, Criteria.ACCURACY_FINE);
            lm.setTestProviderEnabled(PROVIDER, true);
            return MockStatus.SUCCESED_OPEN;
        }
        return MockStatus.ALLOW_MOCK_UN_OPEN;
    }

    //是否开启允许虚拟模拟位置
    public boolean allowMock() {
        // 判断是否允许模拟位置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23, the mock-location app op for this uid and package must be MODE_ALLOWED.
            // Any other mode counts as not allowed.
            AppOpsManager ops = (AppOpsManager) App.getInstance().getSystemService(Context.APP_OPS_SERVICE);
            return ops.checkOpNoThrow(AppOpsManager.OPSTR_MOCK_LOCATION, Process.myUid(),
                    App.getInstance().getPackageName()) == AppOpsManager.MODE_ALLOWED;
        }
        // Before API 23, the global secure setting decides, and a missing value reads as 0,
        // meaning not allowed.
        int mock_enable = Settings.Secure.getInt(App.getInstance().getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 0);
        if (mock_enable != 0) {
            return true;
        } else {
            return false;
        }
    }

    private void removeTestProvider() {
        if (mStartMock) {
            try {
                // Any exception from clearing or removing the provider is caught here, so
                // endMockLocation still goes on to reset its flags.
                lm.clearTestProviderEnabled(PROVIDER);
                lm.removeTestProvider(PROVIDER);
            } catch (Exception e) {
                L.printException(e);
            }
        }
    }

    public void onEventMainThread(SatelliteInfoChangedEventArgs arg0) {
        try {
            // Fixes are dropped silently while mocking is off or while the GPS provider is
            // disabled.
            boolean valid = mStartMock && isGpsOpen();
            if (valid) {
                GnssInfo gi = arg0.getInfo();
                // Only an all-zero fix is skipped. For example, lat 0, lon 0, alt 0, hRMS 0, vRMS
                // 0 is dropped, but lat 0 with hRMS 0.5 is pushed.
                if (!(gi.latitude == 0d
                        && gi.longitude == 0d
                        && gi.altitude == 0d
                        && gi.hRMS == 0d
                        && gi.vRMS == 0d)) {

                    setTestProviderLocation(gi);
                }
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }


    private void setTestProviderLocation(GnssInfo gpsInfo) {
        try {
            // The Location carries MyGpsManager's provider name, while the update itself is sent
            // to PROVIDER.
            Location mockLocation = new Location(MyGpsManager.getInstance().getProvider());
            try {

                // GnssInfo.time holds epoch milliseconds; a time that does not parse falls back to
                // the current clock.
                mockLocation.setTime(Long.parseLong(gpsInfo.time));

            } catch (Exception e) {
                mockLocation.setTime(System.currentTimeMillis());
            }
            mockLocation.setLatitude(gpsInfo.latitude);
            mockLocation.setLongitude(gpsInfo.longitude);
            mockLocation.setAltitude(gpsInfo.altitude);
            mockLocation.setAccuracy(1.0f);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // From API 17, a location without elapsed realtime counts as incomplete and is
                // rejected by setTestProviderLocation.
                mockLocation.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            }
            if (lm != null) {
                lm.setTestProviderLocation(PROVIDER, mockLocation);
            }
        } catch (Exception e) {
            L.printException(e);
            // Any failure while pushing a fix stops mocking and removes the test provider, so
            // startMockLocation must be called again to resume.
            endMockLocation();

        }
    }

    public enum MockStatus {
        //未知错误
        UNKNOWN_ERROR,
        //未开始模拟位置
        MOCK_IS_CLOSE,
        //已经成功开启
        SUCCESED_OPEN,
        //未允许模拟位置
        ALLOW_MOCK_UN_OPEN
    }

}
