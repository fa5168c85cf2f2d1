/*
 * Sends a filled GnssInfo holding one SatelliteInfo through the IGnssListener proxy, then checks
 * that the stub receives a separate object with equal values. Remote makes asInterface return the
 * proxy instead of the stub, and it forwards each transaction to the stub. As a result every value
 * is written into a Parcel and read back out on the receiving side.
 */
package com.cyroto.gnssserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.gnssserver.gnss.data.SatelliteInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * A fix crosses the GNSS service's listener binder intact: the call goes through the generated
 * proxy, so every value is written to and read back from a Parcel.
 */
@RunWith(RobolectricTestRunner.class)
public class GnssBinderTest {

    /** A binder that hides its local interface, so that asInterface hands back the proxy. */
    static class Remote extends Binder {
        /**
         * The listener that finally handles each forwarded transaction.
         */
        final Binder stub;

        Remote(Binder stub) {
            this.stub = stub;
        }

        /**
         * Returning null makes asInterface build a proxy instead of handing back the stub
         * directly, which would skip parcelling.
         */
        @Override
        public IInterface queryLocalInterface(String descriptor) {
            return null;
        }

        /**
         * Passes the already marshalled data straight to the stub, whose own onTransact unmarshals
         * it and calls the matching listener method.
         */
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            return stub.transact(code, data, reply, flags);
        }
    }

    @Test
    public void gnssInfoCrossesTheListenerBinderIntact() throws Exception {
        // A one-element array lets the anonymous listener store the object it receives.
        final GnssInfo[] received = new GnssInfo[1];
        IGnssListener.Stub client = new IGnssListener.Stub() {
            public void onStatusChanged(String provider, int status, android.os.Bundle extras) {
            }

            public void onProviderEnabled(String provider) {
            }

            public void onProviderDisabled(String provider) {
            }

            public void onLocationChanged(android.location.Location location) {
            }

            public void onGnssInfoChanged(GnssInfo gnssinfo) {
                received[0] = gnssinfo;
            }
        };
        IGnssListener proxy = IGnssListener.Stub.asInterface(new Remote(client));

        GnssInfo info = new GnssInfo();
        info.latitude = 31.2304;
        info.longitude = 121.4737;
        info.altitude = 12.5;
        info.hRMS = 0.012;
        info.vRMS = 0.025;
        info.posType = 11;
        info.staUseCount = 18;
        info.staCount = 21;
        info.time = "1700000000000";
        info.satelliteInfoArrayList = new ArrayList<>();
        info.satelliteInfoArrayList.add(new SatelliteInfo(45.5f, 40.25f, 0f, (byte) 7, (byte) 63, 215, 1, 0));
        proxy.onGnssInfoChanged(info);

        GnssInfo got = received[0];
        // A different instance shows the value was rebuilt from the Parcel and not passed by
        // reference.
        assertNotSame(info, got);
        assertEquals(31.2304, got.latitude, 0);
        assertEquals(121.4737, got.longitude, 0);
        assertEquals(12.5, got.altitude, 0);
        assertEquals(0.012, got.hRMS, 0);
        assertEquals(0.025, got.vRMS, 0);
        assertEquals(11, got.posType);
        assertEquals(18, got.staUseCount);
        assertEquals(21, got.staCount);
        assertEquals("1700000000000", got.time);
        assertEquals(1, got.satelliteInfoArrayList.size());
        SatelliteInfo sat = got.satelliteInfoArrayList.get(0);
        // The satellite's values must survive parcelling exactly, hence the zero tolerance.
        assertEquals(45.5f, sat.L1, 0);
        assertEquals(7, sat.prn);
        assertEquals(63, sat.elevation);
        assertEquals(215, sat.azimuth);
    }
}
