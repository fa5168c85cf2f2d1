/*
 * Drives the main screen's registration dialog and the end of the trial. A registration code is
 * entered and refused with the failure toast, and the dialog's state stays unregistered. Setting
 * RegisterManager's times field to 2 and then pausing and resuming the activity makes the screen
 * show a dialog that cannot be cancelled. Connecting through ConnectManager then returns false and
 * leaves the status unconnected.
 */
package com.cyroto.gnssserver.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.ui.MainActivity_;
import com.cyroto.gnssserver.ui.connect.ConnectManager;
import com.cyroto.gnssserver.ui.controller.ConnectController.EmUiParaCnn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Registration from the main menu refuses a code (the licence stand-in accepts none); once the
 * trial's two 15-minute ticks have passed, the main screen shows the closing dialog and links other
 * than the demo are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTrialTest {

    @Test
    public void aCodeIsRefusedAndTheEndedTrialClosesTheApp() {
        App app = (App) RuntimeEnvironment.getApplication();
        ActivityController<MainActivity_> c = Robolectric.buildActivity(MainActivity_.class).setup();
        shadowOf(c.get()).clickMenuItem(R.id.btnRegister);
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog fills in a request code on its own before anything is typed.
        assertNotEquals("", ((TextView) d.findViewById(R.id.tvRequestCode)).getText().toString());
        ((TextView) d.findViewById(R.id.etRegisterCode)).setText("1234-5678-9ABC-DEF0");
        d.findViewById(R.id.mBtnRegister).performClick();
        // Both the toast and the state label report the refusal.
        assertEquals(app.getString(R.string.register_faile), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.unregistered), ((TextView) d.findViewById(R.id.tvRegisterState)).getText().toString());

        // Sets the tick counter directly, so the trial counts as ended without waiting.
        RegisterManager.getInstance().times = 2;
        // The trial is checked again on resume, which brings up the closing dialog.
        c.pause().resume();
        Dialog over = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.register_user_over),
                ((TextView) over.findViewById(android.R.id.message)).getText().toString());
        // It cannot be cancelled, so Back does not dismiss it.
        assertFalse(shadowOf(over).isCancelable());

        // Precondition: the current mode is not the demo, since only non-demo links are refused.
        assertNotEquals(Enums.ConnectionType.CONNECTION_DEMON, EmUiParaCnn.getConnectionMode());
        // Resets the status first, so the last assertion shows the refused connect left it
        // unconnected.
        EmUiParaCnn.setConnectionStatus(Enums.ConnectonStatus.UNCONNECT);
        assertFalse(ConnectManager.getInstance().connect(app));
        assertEquals(Enums.ConnectonStatus.UNCONNECT, EmUiParaCnn.getConnectionStatus());
    }
}
