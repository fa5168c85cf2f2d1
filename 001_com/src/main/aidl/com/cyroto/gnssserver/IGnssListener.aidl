package com.cyroto.gnssserver;

// Location callbacks that the GNSS service makes to a client (the GIS app) that asked for updates.
interface IGnssListener {
    void onStatusChanged(String provider, int status, in Bundle extras);
    void onProviderEnabled(String provider);
    void onProviderDisabled(String provider);
    void onLocationChanged(in Location location);
    void onGnssInfoChanged(in GnssInfo gnssinfo);
}
