/*
 * Maps a connection type to a new IGnssConnection for Android location, Bluetooth (classic or
 * BLE), Wi-Fi or the Demon connection. The result is null whenever no type matches.
 */
package com.cyroto.gnssserver.gnss;

import android.os.Build;
import android.support.annotation.Nullable;

import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.gnss.connection.AndroidGnssConnection;
import com.cyroto.gnssserver.gnss.connection.BleConnection;
import com.cyroto.gnssserver.gnss.connection.BluetoothConnection;
import com.cyroto.gnssserver.gnss.connection.DemonConnection;
import com.cyroto.gnssserver.gnss.connection.WifiConnection;

/**
 * gnss connection factory
 */

public class GnssConnectionFactory
{

    /**
     * Returns null for an unmatched type, and for Bluetooth when low power is asked for on a
     * device older than API 18.
     */
    @Nullable
    public static IGnssConnection makeConnection(Enums.ConnectionType connectionType, int lnLowPower)
    {
        IGnssConnection gnssConnection = null;

        if (connectionType == Enums.ConnectionType.CONNECTION_ANDROID)
        {
            gnssConnection = new AndroidGnssConnection();
        }
        else if (connectionType == Enums.ConnectionType.CONNECTION_BLUETOOTH)
        {
            // Only the value 1 selects BLE; every other value, including 0 and negatives, selects
            // classic Bluetooth.
            if (1 == lnLowPower)
            {
                // BLE is not offered below JELLY_BEAN_MR2, and no fallback to classic Bluetooth is
                // made there, so the result stays null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                {
                    gnssConnection = new BleConnection();
                }

            }
            else
            {
                gnssConnection = new BluetoothConnection();
            }

        }
        else if (connectionType == Enums.ConnectionType.CONNECTION_WIFI)
        {
            gnssConnection = new WifiConnection();
        }
        else if (connectionType == Enums.ConnectionType.CONNECTION_DEMON)
        {
            gnssConnection = new DemonConnection();
        }
        return gnssConnection;
    }

}
