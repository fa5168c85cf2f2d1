package com.cyroto.gnssserver.gnss.event;

import android.os.Bundle;

/**
 * The location provider's status changed (0 out of service, 1 connected, 2 connected with
 * differential corrections); passed on to each IGnssListener.onStatusChanged.
 */
public class StatusChangedEventArgs {
    private String provider;
    private int status;
    private Bundle extras;

    public StatusChangedEventArgs(String provider, int status, Bundle extras) {
        this.provider = provider;
        this.status = status;
        this.extras = extras;
    }

    public String getProvider() {
        return provider;
    }

    public int getStatus() {
        return status;
    }

    public Bundle getExtras() {
        return extras;
    }
}
