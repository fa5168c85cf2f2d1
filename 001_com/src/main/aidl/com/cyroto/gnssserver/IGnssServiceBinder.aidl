package com.cyroto.gnssserver;

import com.cyroto.gnssserver.IGnssListener;
import com.cyroto.gnssserver.IReceiverListener;

// The binder that GnssService hands to the clients that bind it.
interface IGnssServiceBinder {
    void requestLocationUpdates(String provider, long minTime, float minDistance, IGnssListener listener);
    void removeUpdates(IGnssListener listener);
    void requestReceiverListener(IReceiverListener listener);
    void removeReceiverListener(IReceiverListener listener);
    List<DeviceInfo> getDeviceList();
    IBinder getReceiver();
    int getVersionCode();
    void setRegisterInfo(int softwareCode, String diviceId, String registerCode, String rsapath);
    Location getLastKnownLocation(String provider);
}
