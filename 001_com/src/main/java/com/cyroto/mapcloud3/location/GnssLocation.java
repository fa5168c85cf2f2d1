/*
 * Binds to an external GNSS service through its binder interface and relays each position it sends
 * to the rest of the app over the application event bus, adding projected coordinates and a
 * fallback time first. bind() starts the binding, and onServiceConnected sets mService, asks for
 * updates through listener and registers the receiver listener. unBind removes both listeners and
 * then unbinds. isBind and mService are shared by bind, unBind and the connection callbacks, and a
 * service disconnect also clears them. A single bean instance is meant to exist, so the same
 * listener object can be both registered and later removed.
 */
package com.cyroto.mapcloud3.location;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.cyroto.gnssserver.IGnssListener;
import com.cyroto.gnssserver.IGnssServiceBinder;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.CollectSettingConfig;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager_;
import com.cyroto.mapcloud3.coordinateSystem.IPoint3D;
import com.cyroto.mapcloud3.coordinateSystem.impl.CoordinateSystemFactory;
import com.cyroto.mapcloud3.event.GnssInfoChangedEventArgs;
import com.cyroto.mapcloud3.event.GnssProviderDisabledEvent;
import com.cyroto.mapcloud3.event.GnssServiceDisconnectedEventArgs;
import com.cyroto.mapcloud3.register.RegisterManager;
import com.cyroto.mapcloud3.utils.T;
import com.cyroto.mapcloud3.utils.TimeUtils;

import java.util.Date;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class GnssLocation {

    /**
     * Version reported by getInstaledVersionCode whenever no service is connected or the remote
     * call throws.
     */
    static public int GNSSSERVER_VERSION_CODE = 73;

    /**
     * Null until onServiceConnected and again after a disconnect or unBind, so every use checks it
     * for null first.
     */
    IGnssServiceBinder mService;
    @Bean
    ReceiverDataManager mReceiverDataManager;
    @Bean
    CollectSettingConfig collectSettingConfig;
    @Bean
    RegisterManager rm;

    /**
     * Set from the result of bindService and cleared when the service disconnects or on unBind.
     * unBind only calls unbindService while this is true.
     */
    boolean isBind = false;

    ServiceConnection mConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName className, IBinder service) {

            // The call here is connected to the binding service, you need to
            // display there to inform the user.

            T.showShort(MapCloudApplication_.getInstance().getApplicationContext(), R.string.gnss_connected);
            try {
                mService = IGnssServiceBinder.Stub.asInterface(service);
                // The same listener object is passed to removeUpdates in unBind, so it has to stay
                // this field's instance for removal to find it.
                mService.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, listener);
                // Sends the device id and register code from RegisterManager with the RSA user
                // path; the leading 6 is passed through as it stands.
                mService.setRegisterInfo(6, rm.getDeviceID(MapCloudApplication_.getInstance().getApplicationContext()),
                        rm.getRegisterCode(), ConstPath.getRsaUserPath());
                // If an earlier call here throws, mService is already set but this registration
                // and any later ones are skipped.
                mService.requestReceiverListener(mReceiverDataManager.getReceiverListener());
            } catch (RemoteException e) {
                L.printException(e);
            }
        }

        public void onServiceDisconnected(ComponentName className) {

            // The other side of the connection is broken, you need to show
            // something to the user.

            T.showShort(MapCloudApplication_.getInstance().getApplicationContext(), R.string.gnss_disconnected);
            // Clearing isBind here means a later unBind skips unbindService for a connection the
            // system has already dropped.
            MapCloudApplication.BUS.post(new GnssServiceDisconnectedEventArgs());

            isBind = false;
            mService = null;
        }
    };

    /**
     * Binder stub the service calls back into; only the provider-disabled and GNSS-info callbacks
     * act, and the rest are empty.
     */
    IGnssListener listener = new IGnssListener.Stub() {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) throws RemoteException {
        }

        @Override
        public void onProviderEnabled(String provider) throws RemoteException {

        }

        @Override
        public void onProviderDisabled(String provider) throws RemoteException {
            MapCloudApplication.BUS.post(new GnssProviderDisabledEvent());
        }

        @Override
        public void onLocationChanged(Location location) throws RemoteException {

        }

        @Override
        public void onGnssInfoChanged(GnssInfo gnssinfo) throws RemoteException {
            if (gnssinfo != null) {
                try {
                    // Only fixes with a position get projected coordinates and a time
                    if (gnssinfo.longitude != 0 || gnssinfo.latitude != 0) {
                        setGnssInfo(gnssinfo);
                        setGnssInfoTime(gnssinfo);
                    }

                    // Posted for every non-null info, so subscribers also see fixes that have no
                    // position and no projected values.
                    MapCloudApplication.BUS.post(new GnssInfoChangedEventArgs(gnssinfo));
                } catch (Exception e) {
                    L.printException(e);
                }
            }
        }
    };

    public boolean bind() {
        try {
            L.d("Bind service");
            Context mContext = MapCloudApplication_.getInstance().getApplicationContext();
            Intent intent = new Intent("com.cyroto.gnssserver.GnssService");
            // Setting the package makes the intent explicit, which bindService needs on Android
            // 5.0 and later, where an implicit service intent throws.
            intent.setPackage("com.cyroto.gnssserver");
            // BIND_AUTO_CREATE starts the service if it is not running; the result only says the
            // bind was requested, and mService is set later in onServiceConnected.
            isBind = mContext.bindService(intent, mConnection, mContext.BIND_AUTO_CREATE);
        } catch (Exception ex) {
            L.printException(ex);
        }
        // If an exception is thrown, isBind keeps its earlier value and that value is returned.
        return isBind;
    }

    public void unBind() {
        if (isBind) {
            try {
                L.d("UnBind service");
                // mService can still be null when the bind succeeded but onServiceConnected has
                // not run yet; the unbind below runs either way.
                if (mService != null) {
                    mService.removeUpdates(listener);
                    mService.removeReceiverListener(mReceiverDataManager.getReceiverListener());
                }

                Context mContext = MapCloudApplication_.getInstance().getApplicationContext();
                mContext.unbindService(mConnection);
                isBind = false;
                mService = null;
            } catch (Exception ex) {
                L.printException(ex);
            }
        }
    }

    /**
     * Runs only when a projected coordinate system is set, and changes the info object in place,
     * so the posted event carries these values.
     */
    private void setGnssInfo(GnssInfo info) {
        try {
            if (CoordinatesManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).coordTranslator.getPrjCoordSys() != null) {
                // The antenna height comes off before the projection. For example, altitude 50.0
                // with an antenna height of 1.8 gives 48.2, which is both projected and kept in
                // info.altitude.
                info.altitude -= (double) collectSettingConfig.getAntennaHeight();
                IPoint3D WGS84Point = CoordinateSystemFactory.makePoint3D(info.longitude, info.latitude,
                        info.altitude);
                IPoint3D NEHPoint = CoordinatesManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).coordTranslator
                        .FromWGS84(WGS84Point, true);
                // If the translator returns null, east, north and height keep whatever the service
                // sent.
                if (NEHPoint != null) {
                    info.east = NEHPoint.x();
                    info.north = NEHPoint.y();
                    info.height = NEHPoint.z();
                }
            }
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    /**
     * Fills the time only when the service sent none: the current time shifted by
     * TimeUtils.getTimeZoneOffset(), in epoch milliseconds as the service writes it.
     */
    private void setGnssInfoTime(GnssInfo gnssInfo) {
        try {
            if (gnssInfo.time == null || gnssInfo.time.isEmpty()) {
                gnssInfo.time = String.valueOf(System.currentTimeMillis() - TimeUtils.getTimeZoneOffset());
            }
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    /**
     * Asks the connected service for its version and falls back to GNSSSERVER_VERSION_CODE when
     * not connected or on any exception.
     */
    public int getInstaledVersionCode() {
        if (mService != null) {
            try {
                return mService.getVersionCode();
            } catch (RemoteException e) {
                L.printException(e);
            } catch (Exception e) {
                L.printException(e);
            }
        }

        return GNSSSERVER_VERSION_CODE;
    }
}
