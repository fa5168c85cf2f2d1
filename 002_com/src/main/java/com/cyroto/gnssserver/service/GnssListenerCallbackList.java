package com.cyroto.gnssserver.service;

import android.os.IBinder;
import android.os.RemoteCallbackList;

import com.cyroto.gnssserver.IGnssListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GnssListenerCallbackList
        extends RemoteCallbackList<IGnssListener> {

    private HashMap<IGnssListener, IGnssListenerTransport> mCookieList = new HashMap<IGnssListener, IGnssListenerTransport>();

    public GnssListenerCallbackList() {
    }

    /**
     * Registers only when both arguments are non-null and the cookie is an IGnssListenerTransport.
     * super.register runs first: on newer Android it unregisters the callback's earlier
     * registration, which destroys the transport mapped to it. The new transport is then started
     * and mapped only if super.register returns true.
     */
    public synchronized boolean register(IGnssListener callback, Object cookie) {
        boolean bRet = false;
        if (callback != null && cookie != null) {
            if (cookie instanceof IGnssListenerTransport) {
                IGnssListenerTransport trans = (IGnssListenerTransport) cookie;
                bRet = super.register(callback, trans);
                if (bRet) {
                    trans.start();
                    mCookieList.put(callback, trans);
                }
            }
        }
        return bRet;
    }

    /**
     * Both unregister and callback death remove the transport and call destory on it before the
     * base class drops the callback.
     */
    public synchronized boolean unregister(IGnssListener callback) {
        IGnssListenerTransport trans = removeTransport(callback);
        if (trans != null) {
            trans.destory();
        }
        return super.unregister(callback);
    }

    public synchronized void onCallbackDied(IGnssListener callback) {
        IGnssListenerTransport trans = mCookieList.remove(callback);
        if (trans != null) {
            trans.destory();
        }
        super.onCallbackDied(callback);
    }

    private IGnssListenerTransport removeTransport(IGnssListener callback) {
        IBinder binder = callback.asBinder();
        Iterator<Map.Entry<IGnssListener, IGnssListenerTransport>> it = mCookieList.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<IGnssListener, IGnssListenerTransport> entry = it.next();
            if (entry.getKey().asBinder() == binder) {
                it.remove();
                return entry.getValue();
            }
        }
        return null;
    }

}
