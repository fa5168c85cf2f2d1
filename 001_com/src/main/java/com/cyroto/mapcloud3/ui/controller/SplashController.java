/*
 * Handles three splash-screen actions: an update check, an About dialog and entering the main
 * screen. The update check stops on no network or on an active DownloadService count before it
 * asks UpdateChecker for its dialog. Entering starts MainActivity_ and then posts a FINISH
 * UpdateSplashActivityEvent on the application bus.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.event.UpdateSplashActivityEvent;
import com.cyroto.mapcloud3.ui.MainActivity_;
import com.cyroto.mapcloud3.update.DownloadService;
import com.cyroto.mapcloud3.update.UpdateChecker;
import com.cyroto.mapcloud3.utils.AppUtils;
import com.cyroto.mapcloud3.utils.T;

import org.androidannotations.annotations.EBean;

@EBean
public class SplashController extends BaseController {

    /**
     * The update check of the settings screen's version row; the splash screen shows its answer.
     */
    public void update(FragmentActivity activity) {
        // Order matters: being offline is reported before the download check, and a nonzero
        // DownloadService count prevents a second update request while a download is in progress.
        if (!UpdateChecker.isNetworkAvailable(activity)) {
            T.showShort(activity, R.string.network_not_available);
        } else if (DownloadService.getCount() > 0) {
            T.showShort(activity, R.string.is_downloading);
        } else {
            UpdateChecker.checkForDialog(activity, ConstPath.getUpdateServerUrl(), true);
        }
    }

    /**
     * The title is the app name; the message is the localized version label followed directly by
     * the version name, with no separator added here.
     */
    public void showAboutDialog(Context context) {
        new AlertDialog.Builder(context).setTitle(AppUtils.getAppName(context))
                .setMessage(context.getString(R.string.current_version_code) + AppUtils.getVersionName(context))
                .setPositiveButton(R.string.dlg_ok, null).show();
    }

    public void enter(Context context) {
        Intent intent = new Intent(context,
                MainActivity_.class);
        context.startActivity(intent);
        // Posted after startActivity, so the main screen has already been requested before any
        // subscriber handles FINISH.
        MapCloudApplication.BUS.post(new UpdateSplashActivityEvent(UpdateSplashActivityEvent.EventMessage.FINISH));
    }
}
