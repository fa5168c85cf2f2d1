/*
 * Fetches a JSON description from a URL on a background thread and compares its version code with
 * this app's. When the server's code is higher, the main thread either shows a dialog or posts a
 * notification that opens the download URL. The dialog's OK button, or an auto-install flag,
 * enqueues the file with the system download manager. With postResult set, each outcome of the
 * check, success included, is posted on App.BUS as UpdateErrorEventArgs. A download that cannot be
 * enqueued is posted as DownloadServiceEventArgs whatever postResult says.
 */
package com.cyroto.gnssserver.update;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.gnss.event.DownloadServiceEventArgs;
import com.cyroto.gnssserver.gnss.event.UpdateErrorEventArgs;
import com.cyroto.gnssserver.gnss.event.UpdateErrorEventArgs.ErrorStatus;
import com.cyroto.gnssserver.utils.UtilApp;
import com.cyroto.log.logger.L;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the update server for its description (the JSON keys of UpdateConstants) and, when it
 * names a higher version code than this app's, offers the new APK: in a dialog, or in a
 * notification on start. The download goes to Android's download service. With postResult, every
 * other outcome is posted on App.BUS as UpdateErrorEventArgs.
 */
public class UpdateChecker {
    /**
     * The same id is used for each notification, so a later one replaces the earlier one.
     */
    static final int NOTIFICATION_ID = 73;
    /**
     * Milliseconds, used for both the connect and the read timeout.
     */
    static final int TIMEOUT = 10000;

    public static void checkForDialog(FragmentActivity activity, String url, boolean postResult) {
        check(activity, url, postResult, true);
    }

    public static void checkForNotification(FragmentActivity activity, String url, boolean postResult) {
        check(activity, url, postResult, false);
    }

    /**
     * False when there is no connectivity service, no active network, or the active network is not
     * connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static void check(final FragmentActivity activity, final String url, final boolean postResult, final boolean inDialog) {
        // The application context outlives the activity and is used for the version code and the
        // notification.
        final Context app = activity.getApplicationContext();
        // Read on the calling thread before the worker starts. It is 0 if the package lookup
        // fails, so any server code above 0 then counts as newer.
        final int versionCode = UtilApp.getVersionCode(app);
        new Thread("UpdateChecker") {
            @Override
            public void run() {
                final JSONObject json;
                try {
                    String body = request(url);
                    // request returns null for any HTTP status other than 200.
                    if (body == null) {
                        post(postResult, ErrorStatus.ServerReturnError);
                        return;
                    }
                    json = new JSONObject(body);
                    // A missing or non-integer version key throws JSONException and is reported as
                    // JsonError. Example: server 12 against app 12 gives NoNewUpdate, while 13
                    // goes on.
                    if (json.getInt(UpdateConstants.APK_VERSION_CODE) <= versionCode) {
                        post(postResult, ErrorStatus.NoNewUpdate);
                        return;
                    }
                    // The result is unused: this only makes sure the download URL key exists, so a
                    // description without it fails as JsonError before anything is shown.
                    json.getString(UpdateConstants.APK_DOWNLOAD_URL);
                } catch (IOException e) {
                    L.printException(e);
                    post(postResult, ErrorStatus.ServerUnreachable);
                    return;
                } catch (JSONException e) {
                    L.printException(e);
                    post(postResult, ErrorStatus.JsonError);
                    return;
                }
                // Success is posted before the UI step runs, so listeners hear of it even if the
                // dialog is later skipped for a finishing activity.
                post(postResult, ErrorStatus.ServerReturnSucceed);
                // Dialogs and notifications are built on the main thread; the worker thread only
                // fetches and parses.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (inDialog) {
                            showDialog(activity, json);
                        } else {
                            showNotification(app, json);
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * The response body, or null when the server answers with a status other than 200.
     */
    static String request(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Both timeouts must be set before getResponseCode, which opens the connection.
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            // Any status other than 200 gives null, which check reports as ServerReturnError.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Copies chunks of up to 4096 bytes until read reports the end of the stream.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            // The body is decoded as UTF-8 whatever charset the server declares.
            return out.toString("UTF-8");
        } finally {
            // Runs even when reading throws or the status is not 200.
            conn.disconnect();
        }
    }

    /**
     * Does nothing when postResult is false, so a silent check reports no outcome.
     */
    static void post(boolean postResult, ErrorStatus status) {
        if (postResult) {
            App.BUS.post(new UpdateErrorEventArgs(status));
        }
    }

    static void showDialog(final FragmentActivity activity, final JSONObject json) {
        // The worker may finish after the activity has started closing; then neither a dialog nor
        // a download follows.
        if (activity.isFinishing()) {
            return;
        }
        // With the auto-install flag set, the download is enqueued at once without asking; a
        // missing flag counts as false.
        if (json.optBoolean(UpdateConstants.APK_IS_AUTO_INSTALL)) {
            download(activity, json.optString(UpdateConstants.APK_DOWNLOAD_URL));
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(json.optString(UpdateConstants.APK_UPDATE_CONTENT))
                .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // optString would give an empty string for a missing key, but check has
                        // already required it.
                        download(activity, json.optString(UpdateConstants.APK_DOWNLOAD_URL));
                    }
                })
                .setNegativeButton(R.string.btn_cancel, null)
                .show();
    }

    static void showNotification(Context context, JSONObject json) {
        // Tapping opens the download URL through whatever app handles ACTION_VIEW for it, not
        // through the download manager.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(json.optString(UpdateConstants.APK_DOWNLOAD_URL)));
        PendingIntent pi = PendingIntent.getActivity(context, 0, view, PendingIntent.FLAG_IMMUTABLE);
        // setAutoCancel removes the notification once it is tapped.
        Notification n = new Notification.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(json.optString(UpdateConstants.APK_UPDATE_CONTENT))
                .setContentIntent(pi)
                .setAutoCancel(true)
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, n);
    }

    /**
     * Hands the APK's address to the download service; a download that cannot start is posted as
     * DownloadServiceEventArgs.
     */
    static void download(Context context, String url) {
        try {
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // Request rejects a URI that is not http or https; that failure and any other are
            // caught below.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(context.getString(R.string.app_name));
            // The system notification stays after completion so the user can open the downloaded
            // file.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            dm.enqueue(request);
        } catch (Exception e) {
            L.printException(e);
            // Posted regardless of the caller's postResult.
            App.BUS.post(new DownloadServiceEventArgs());
        }
    }
}
