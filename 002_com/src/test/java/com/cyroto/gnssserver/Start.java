/*
 * Boots the app, lets the main looper run what App posted during start-up, then builds the
 * launcher activity and idles again so its first screen is complete. It gathers the window's text
 * with Screens.texts, prints it along with any dialog that is showing, and saves a screenshot. It
 * then checks two things: the location singleton has a receiver, and the screen shows the current
 * connection status.
 */
package com.cyroto.gnssserver;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.location.GnssLocation;
import com.cyroto.gnssserver.ui.MainActivity_;
import com.cyroto.gnssserver.ui.controller.ConnectController.EmUiParaCnn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The GNSS service app's start: Robolectric boots App from the manifest, App binds its own
 * GnssService (the service is really created: robolectric.bindRealServices), then the launcher
 * MainActivity_ opens. Prints what the main screen shows and writes target/screens/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {

    @Test
    public void start() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // Runs the tasks queued while App was created, such as the service binding's callbacks,
        // before the activity starts.
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The decor view covers the whole window, so both the text dump and the screenshot include
        // the action bar.
        View screen = main.getWindow().getDecorView();
        String texts = Screens.texts(screen);
        System.out.println("== " + app.getString(R.string.app_name) + ": main screen\n" + texts);
        // This is null when no dialog was ever created, and an earlier dialog may already be
        // dismissed, so only a showing one is printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // Dialogs with their own layout have no android.R.id.message view; they print an empty
            // message.
            TextView msg = (TextView) dialog.findViewById(android.R.id.message);
            System.out.println("== dialog: " + (msg == null ? "" : msg.getText()));
        }
        System.out.println("== screenshot: " + Screens.shot(screen, "main").getAbsolutePath());

        assertNotNull("App bound its GnssService", GnssLocation.getInstance().getReceiver());
        // The status string is read at assertion time, and the full screen text is the failure
        // message.
        assertTrue(texts, texts.contains(EmUiParaCnn.getConnectionStatus().getString()));
    }
}
