/*
 * Provides register, unregister and post methods whose bodies are all empty, so calling them has
 * no effect.
 */
package com.cyrenex.android.common.eventbus;

import android.content.Context;

public class EventBus {

    public void register(Object object) {

    }

    public synchronized void unregister(Object subscriber) {

    }

    public void post(Object object) {

    }

    public void register(Context context) {

    }

}
