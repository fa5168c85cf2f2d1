/*
 * Singleton subclass of GnssLocation: getInstance_ builds the one instance on the first call,
 * holding the application context, and init_ fills its bean fields with the singletons of
 * ReceiverDataManager, CollectSettingConfig and RegisterManager.
 */
package com.cyroto.mapcloud3.location;

import android.content.Context;

import com.cyroto.mapcloud3.config.CollectSettingConfig_;
import com.cyroto.mapcloud3.register.RegisterManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GnssLocation_ extends GnssLocation {

    private Context context_;

    private GnssLocation_(Context context) {
        context_ = context;
    }

    public static GnssLocation_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view-change notifier is set to null while the instance is built and then
            // restored, so construction does not register with whatever notifier was active.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new GnssLocation_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private static GnssLocation_ instance_;

    private void init_() {
        mReceiverDataManager = ReceiverDataManager_.getInstance_(context_);
        collectSettingConfig = CollectSettingConfig_.getInstance_(context_);
        rm = RegisterManager_.getInstance_(context_);
    }

}
