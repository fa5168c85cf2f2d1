/*
 * Uses the phone's own location service as the GNSS source. connect checks that GPS is on,
 * registers NMEA, location and GPS-status listeners, and posts the outcome as a
 * ConnectStatusEventArgs. Each NMEA sentence is reposted on App.BUS as raw bytes, while the
 * location and status listeners only log. Commands reach an external receiver only when the device
 * info reports a supported port, either as a raw-data extra command or over the serial port.
 * disConnect removes all three listeners.
 */
package com.cyroto.gnssserver.gnss.connection;

import android.content.Context;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.data.CMD;
import com.cyroto.gnssserver.device.iomng.gps.MyGpsManager;
import com.cyroto.gnssserver.device.iomng.port.MyPortManager;
import com.cyroto.gnssserver.gnss.IGnssConnection;
import com.cyroto.gnssserver.gnss.event.ConnectStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.ReceiverDataEventArgs;
import com.cyroto.gnssserver.ui.controller.ConnectController;
import com.cyroto.log.logger.L;

/**
 *
 * android gnss connection.
 */

public class AndroidGnssConnection implements IGnssConnection
{

    /**
     * Static, so every instance shares it, and each connect overwrites it with the provider chosen
     * by MyGpsManager.
     */
    public static String PROVIDER = LocationManager.GPS_PROVIDER;

    LocationManager locationManager;

    String TAG = "AndroidGnssConnection";

    /**
     * Holds only the result of adding the NMEA listener.
     */
    boolean isConnect = false;

    @Override
    public boolean connect(Context context)
    {
        // When GPS is off, a failed status is posted and no listeners are registered.
        if (!MyGpsManager.getInstance().isGpsOpen())
        {
            App.BUS.post(new ConnectStatusEventArgs(false));
            return false;
        }
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        PROVIDER = MyGpsManager.getInstance().getProvider();

        // The returned location is not used.
        locationManager.getLastKnownLocation(PROVIDER);

        //注意：此方法需要添加此权限<uses-permission android:name="android.permission.ACCESS_FINE_LOCATION"/>，否则会出现闪退
        isConnect = locationManager.addNmeaListener(nmeaListener);

        locationManager.addGpsStatusListener(listener);

        // 周期设置为1000，距离设置为0
        locationManager.requestLocationUpdates(PROVIDER, 1000, 0, locationListener);

        // Subscribers learn the result both from this event and from the return value.
        App.BUS.post(new ConnectStatusEventArgs(isConnect));
        return isConnect;
    }

    GpsStatus.NmeaListener nmeaListener = new GpsStatus.NmeaListener()
    {
        @Override
        public void onNmeaReceived(long l, String s)
        {
            // The sentence is sent as bytes in the platform default charset; the timestamp is
            // dropped.
            App.BUS.post(new ReceiverDataEventArgs(s.getBytes()));
        }
    };

    LocationListener locationListener = new LocationListener()
    {
        /**
         * 位置提供者被启用时调用
         * @param s
         */
        @Override
        public void onProviderEnabled(String s)
        {
            L.d("AndroidGnssConnectionGPS Open");
        }

        /**
         * 位置提供者被禁用时调用
         * @param s
         */
        @Override
        public void onProviderDisabled(String s)
        {
            L.d("AndroidGnssConnectionGPS Close");
        }

        // Positions are not taken from here; the NMEA sentences carry the data.
        @Override
        public void onLocationChanged(Location location)
        {

        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle)
        {
            switch (i)
            {
                case LocationProvider.AVAILABLE:
                    L.d(TAG + "Current GPS status is visibility");
                    break;
                case LocationProvider.OUT_OF_SERVICE:
                    L.d(TAG + "The current status of gps outside service area state");
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    L.d(TAG + "The current state of suspended state gps");
                    break;
            }

        }
    };

    @Override
    public void setUpdateFrequency(long mUpdateTime, float mUpdateDistance)
    {
        // Requires a prior connect, because locationManager is only set there; the new request
        // uses the current shared PROVIDER.
        locationManager.requestLocationUpdates(PROVIDER, mUpdateTime, mUpdateDistance, locationListener);
    }

    @Override
    public void disConnect()
    {
        // Safe to call before connect, since nothing is removed when locationManager is null.
        if (locationManager != null)
        {
            locationManager.removeNmeaListener(nmeaListener);
            locationManager.removeUpdates(locationListener);
            locationManager.removeGpsStatusListener(listener);
        }
    }

    @Override
    public boolean writeDataToDevice(CMD cmd)
    {
        // Only devices whose support-port value is 1 can take commands; every other device gets
        // false.
        if (ConnectController.EmUiParaCnn.getDeviceInfo().getSupportPort() == 1)
        {
            // For the LT300C the command bytes go to the GPS provider as a "_rawdata_" extra
            // command, and the platform's return value is passed back.
            if (ConnectController.EmUiParaCnn.getDeviceInfo().getProductionName().equals("LT300C"))
            {
                if (locationManager != null)
                {
                    Bundle extra = new Bundle();
                    extra.putByteArray("rawdata", cmd.cmd);
                    return locationManager.sendExtraCommand(LocationManager.GPS_PROVIDER, "_rawdata_", extra);
                }
            }
            else
            {
                // Other supported devices write to the serial port, and only when it is already
                // connected.
                if (MyPortManager.getInstance().isConnected())
                {
                    return MyPortManager.getInstance().writeToSerialPort(cmd);
                }
            }
        }
        return false;
    }

    /**
     * Reports GPS engine events to the log only; it posts nothing.
     */
    GpsStatus.Listener listener = new GpsStatus.Listener()
    {
        @Override
        public void onGpsStatusChanged(int i)
        {
            switch (i)
            {
                case GpsStatus.GPS_EVENT_STARTED:
                    L.d(TAG + "Start Positioning");
                    break;
                case GpsStatus.GPS_EVENT_STOPPED:
                    L.d(TAG + "End Positioning");
                    break;
                case GpsStatus.GPS_EVENT_FIRST_FIX:
                    L.d(TAG + "The first positioning");
                    break;
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    L.d(TAG + "Satellite status change");
                    break;
            }
        }
    };
}
