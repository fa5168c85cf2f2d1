package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;
import android.content.Intent;

import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.event.UpdateSplashActivityEvent;
import com.cyroto.mapcloud3.ui.MainActivity_;

import org.androidannotations.annotations.EBean;

@EBean
public class SplashController extends BaseController {

    public void update() {

    }

    public void showAboutDialog() {

    }

    /**
     * The main screen is started before FINISH is posted, so the splash screen is told to close
     * only after the next activity has been launched.
     */
    public void enter(Context context) {
        Intent intent = new Intent(context,
                MainActivity_.class);
        context.startActivity(intent);
        MapCloudApplication.BUS.post(new UpdateSplashActivityEvent(UpdateSplashActivityEvent.EventMessage.FINISH));
    }
}
