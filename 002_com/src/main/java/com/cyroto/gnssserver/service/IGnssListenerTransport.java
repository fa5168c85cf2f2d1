/*
 * Contract for a per-listener transport: start enables forwarding, destory stops it,
 * onGnssInfoChanged delivers.
 */
package com.cyroto.gnssserver.service;

import android.os.RemoteException;

import com.cyroto.gnssserver.gnss.data.GnssInfo;

public interface IGnssListenerTransport {
    public void start();

    public void destory();

    public void onGnssInfoChanged(final GnssInfo gnssinfo)
            throws RemoteException;
}
