/*
 * A local HTTP server on a free port serves update JSON whose versionCode is taken from the served
 * field on each request. The app's update-server setting points at it, so the check run when the
 * activity starts posts a notification. A check from the menu shows a progress dialog, then an
 * offer dialog whose OK queues one download request. After served drops to 73, the same menu check
 * ends with the no-new-update toast. The server is stopped in finally so a failed assertion does
 * not leave it bound.
 */
package com.cyroto.gnssserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.contants.ConstPath;
import com.cyroto.gnssserver.ui.MainActivity_;
import com.cyroto.gnssserver.utils.UtilSP;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The update check asks the server that the setting names (here one on this machine): a higher
 * version code is offered in a notification on start and in a dialog from the menu, whose OK hands
 * the APK to the download service; the same version code gives "no new version".
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
    /**
     * Volatile because the server's handler thread reads it while the test thread changes it from
     * 74 to 73.
     */
    volatile int served = 74;

    @Test
    public void aNewerVersionIsOfferedAndTheSameOneIsNot() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/gnssserver.json", ex -> {
            // The body is built inside the handler, so each request sees the current value of
            // served.
            byte[] body = ("{\"url\":\"" + base + "/gnssserver.apk\",\"versionCode\":" + served
                    + ",\"updateMessage\":\"Faster fixes\",\"isAutoInstall\":false}").getBytes(StandardCharsets.UTF_8);
            // The response length is the byte count of the UTF-8 body, which lets the client read
            // exactly that much.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            App app = (App) RuntimeEnvironment.getApplication();
            // Written before the activity is built, because the check at start-up already reads
            // this URL.
            UtilSP.put(app, ConstPath.KEY_UPDATE_SERVER_URL, base + "/gnssserver.json");
            final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
            // await polls until exactly one notification has been posted by the start-up check.
            assertTrue(Screens.await(() -> shadowOf(nm).size() == 1));

            shadowOf(main).clickMenuItem(R.id.btnCheckUpdate);
            // Keeps the progress dialog so the next line can wait until a different dialog, the
            // offer, replaces it.
            final android.app.Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(Screens.await(() -> ShadowDialog.getLatestDialog() != progress));
            android.app.AlertDialog offer = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Faster fixes", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
            // One request on the download manager shows the APK URL was handed over after OK.
            assertEquals(1, shadowOf(dm).getRequestCount());

            served = 73;
            // The second menu check fetches the JSON again, now with versionCode 73.
            shadowOf(main).clickMenuItem(R.id.btnCheckUpdate);
            assertTrue(Screens.await(() -> app.getString(R.string.app_no_new_update).equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            server.stop(0);
        }
    }
}
