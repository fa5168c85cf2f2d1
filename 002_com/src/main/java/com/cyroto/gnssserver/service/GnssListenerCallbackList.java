package com.cyroto.gnssserver.service;

import android.os.RemoteCallbackList;

import com.cyroto.gnssserver.IGnssListener;

import java.util.HashMap;

public class GnssListenerCallbackList
        extends RemoteCallbackList<IGnssListener> {

    private HashMap<IGnssListener, IGnssListenerTransport> mCookieList = new HashMap<IGnssListener, IGnssListenerTransport>();

    public GnssListenerCallbackList() {
    }

    /**
     * Registers only when both arguments are non-null and the cookie is an IGnssListenerTransport.
     * The transport is started and put in the map before super.register, so it stays mapped even
     * if super.register returns false.
     */
    public boolean register(IGnssListener callback, Object cookie) {
        boolean bRet = false;
        if (callback != null && cookie != null) {
            if (cookie instanceof IGnssListenerTransport) {
                IGnssListenerTransport trans = (IGnssListenerTransport) cookie;
                trans.start();
                mCookieList.put(callback, trans);
                bRet = super.register(callback, trans);
            }
        }
        return bRet;
    }

    /**
     * Both unregister and callback death remove the transport and call destory on it before the
     * base class drops the callback.
     */
    public boolean unregister(IGnssListener callback) {
        IGnssListenerTransport trans = mCookieList.remove(callback);
        if (trans != null) {
            trans.destory();
        }
        return super.unregister(callback);
    }

    public void onCallbackDied(IGnssListener callback) {
        IGnssListenerTransport trans = mCookieList.remove(callback);
        if (trans != null) {
            trans.destory();
        }
        super.onCallbackDied(callback);
    }

}
