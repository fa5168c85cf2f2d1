/*
 * Runs the check on a new background thread. The thread reads the installed version code, fetches
 * the server's JSON with request, and reports one ErrorStatus through post for each outcome. It
 * switches to the main looper and calls showDialog or showNotification only when the server's
 * version code is higher and a download URL is present. Both paths start DownloadService with the
 * intent from downloadIntent. The activity is kept only for the dialog; the thread itself uses the
 * application context.
 */
package com.cyroto.mapcloud3.update;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationCompat;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.event.UpdateErrorEventArgs;
import com.cyroto.mapcloud3.event.UpdateErrorEventArgs.ErrorStatus;
import com.cyroto.mapcloud3.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the update server for its description (JSON: url, versionCode, updateMessage,
 * isAutoInstall) and, when it names a higher version code than this app's, offers the new APK in a
 * dialog or a notification; the download is DownloadService's. With postResult, each outcome is
 * posted on the bus as UpdateErrorEventArgs.
 */
public class UpdateChecker {
    static final String APK_DOWNLOAD_URL = "url";
    static final String APK_VERSION_CODE = "versionCode";
    static final String APK_UPDATE_CONTENT = "updateMessage";
    static final String APK_IS_AUTO_INSTALL = "isAutoInstall";
    /**
     * One fixed id, so a newer update notification replaces the earlier one instead of adding a
     * second.
     */
    static final int NOTIFICATION_ID = 0;
    /**
     * Milliseconds, used for both the connect and the read timeout; a silent server fails with an
     * IOException after about 10 s in either phase.
     */
    static final int TIMEOUT = 10 * 1000;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Having no connectivity service and having no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void checkForDialog(FragmentActivity activity, String url, boolean postResult) {
        check(activity, url, postResult, true);
    }

    public static void checkForNotification(FragmentActivity activity, String url, boolean postResult) {
        check(activity, url, postResult, false);
    }

    private static void check(final FragmentActivity activity, final String url, final boolean postResult,
                              final boolean inDialog) {
        final Context app = activity.getApplicationContext();
        // Networking must stay off the main thread; UI work is posted back through a main-looper
        // Handler.
        new Thread("UpdateChecker") {
            @Override
            public void run() {
                final JSONObject json;
                try {
                    int versionCode = AppUtils.getVersionCode(app);
                    String body = request(url);
                    if (body == null) {
                        // request returns null for any status other than 200, e.g. a 404.
                        post(postResult, ErrorStatus.ServerReturnError);
                        return;
                    }
                    json = new JSONObject(body);
                    // getInt throws JSONException when the key is missing or is not a number. E.g.
                    // server 12 with 12 installed reports NoNewUpdate, while server 13 goes on.
                    if (json.getInt(APK_VERSION_CODE) <= versionCode) {
                        post(postResult, ErrorStatus.NoNewUpdate);
                        return;
                    }
                    // Called only so that a missing url key throws JSONException here and reports
                    // JsonError, instead of offering an update with no link.
                    json.getString(APK_DOWNLOAD_URL);
                } catch (IOException e) {
                    L.printException(e);
                    post(postResult, ErrorStatus.ServerUnreachable);
                    return;
                } catch (JSONException e) {
                    L.printException(e);
                    post(postResult, ErrorStatus.JsonError);
                    return;
                } catch (Exception e) {
                    L.printException(e);
                    post(postResult, ErrorStatus.ServerReturnError);
                    return;
                }
                // Success is posted from this background thread before the dialog or notification
                // appears.
                post(postResult, ErrorStatus.ServerReturnSucceed);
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
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            // getResponseCode sends the request, so an unreachable host throws IOException here,
            // which check reports as ServerUnreachable.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, which ends the loop; the bytes are decoded
            // as UTF-8 only after all of them have arrived.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            // Runs on every path, including the null return and thrown exceptions.
            conn.disconnect();
        }
    }

    static void post(boolean postResult, ErrorStatus status) {
        if (postResult) {
            MapCloudApplication.BUS.post(new UpdateErrorEventArgs(status));
        }
    }

    static Intent downloadIntent(Context context, JSONObject json) {
        Intent intent = new Intent(context, DownloadService.class);
        // optString and optBoolean give "" and false for absent keys instead of throwing.
        intent.putExtra("url", json.optString(APK_DOWNLOAD_URL));
        intent.putExtra("isAutoInstall", json.optBoolean(APK_IS_AUTO_INSTALL));
        return intent;
    }

    static void showDialog(final FragmentActivity activity, final JSONObject json) {
        // A finishing activity can no longer show a window, so the offer is dropped in that case.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(json.optString(APK_UPDATE_CONTENT))
                .setPositiveButton(R.string.dlg_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button starts the download; the negative one just
                        // dismisses the dialog.
                        activity.startService(downloadIntent(activity, json));
                    }
                })
                .setNegativeButton(R.string.dlg_cancel, null)
                .show();
    }

    static void showNotification(Context context, JSONObject json) {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // with this json's URL and flag.
        PendingIntent pi = PendingIntent.getService(context, 0, downloadIntent(context, json),
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(json.optString(APK_UPDATE_CONTENT))
                .setContentIntent(pi)
                .setAutoCancel(true);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, builder.build());
    }
}
