/*
 * Opens the work mode list and checks the rules that protect default modes. A selected default
 * cannot be deleted, and a copy cannot take a default's name; the copy dialog stays open after
 * that refusal. A copy saved under a new name goes to the head of the list. It is found again by a
 * freshly built list, which shows one more entry than the original count, and it keeps the rover's
 * radio data link. Deleting the copy, with confirmation, brings the count back, and a rebuilt list
 * no longer contains it.
 */
package com.cyroto.gnssserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.cyroto.gnssserver.config.WorkModeManager;
import com.cyroto.gnssserver.data.receiver.EmDataRcvType;
import com.cyroto.gnssserver.data.receiver.WorkMode;
import com.cyroto.gnssserver.ui.receiver.ActWorkModeList_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The work mode list keeps its default modes: they are not deleted, and their names are not taken
 * by a copy; a copy under a new name is saved in the app's files, and deleted again.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkModeListTest {

    /**
     * Builds a new list activity each time, so its count reflects what was stored rather than the
     * first screen's adapter.
     */
    static ListView open() {
        return (ListView) Robolectric.buildActivity(ActWorkModeList_.class).setup().get().findViewById(R.id.lvWorkMode);
    }

    @Test
    public void defaultModesStayAndACopyIsSavedAndDeleted() throws Exception {
        ActWorkModeList_ list = Robolectric.buildActivity(ActWorkModeList_.class).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.lvWorkMode);
        String rover = list.getString(R.string.default_workmode_autorover_cyroto_radio);
        // The baseline count of default modes; later counts are compared against it.
        int defaults = lv.getAdapter().getCount();

        // indexOf returns -1 if the name is missing, so this assumes the default rover is listed.
        shadowOf(lv).performItemClick(WorkModeTest.indexOf(lv, rover));
        shadowOf(list).clickMenuItem(R.id.btnDelete);
        // Runs the looper's delayed tasks before the toast is read.
        WorkModeTest.settle();
        assertEquals(list.getString(R.string.msg_work_mode_no_delete_default_workmode), ShadowToast.getTextOfLatestToast());

        // a copy: under a default mode's name it is refused, under a new one saved
        shadowOf(list).clickMenuItem(R.id.btnCopyMode);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = (EditText) d.findViewById(R.id.et);
        // The copy dialog proposes the selected mode's name with "New_" in front.
        assertEquals("New_" + rover, name.getText().toString());
        name.setText(list.getString(R.string.default_workmode_autobase_inner_radio));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WorkModeTest.settle();
        assertEquals(list.getString(R.string.msg_work_mode_name_not_use_prefix), ShadowToast.getTextOfLatestToast());
        // A refused name keeps the dialog open, so the same field can be retried on the next
        // lines.
        assertTrue(d.isShowing());
        name.setText("My rover");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WorkModeTest.settle();
        assertEquals(list.getString(R.string.msg_work_mode_save_successful), ShadowToast.getTextOfLatestToast());
        // A newly saved mode is inserted at index 0 of the current list.
        assertEquals("My rover", lv.getAdapter().getItem(0));
        ListView reopened = open();
        assertEquals(defaults + 1, reopened.getAdapter().getCount());
        WorkMode copy = WorkModeManager.getInstance().getWorkMode("My rover");
        // The copy keeps the selected rover's data link type.
        assertEquals(EmDataRcvType.RADIO_STATION, copy.getRtkWorkMode().getAutoRover().getEmDataRcvType());

        // Index 0 is the copy, as checked above.
        shadowOf(lv).performItemClick(0);
        shadowOf(list).clickMenuItem(R.id.btnDelete);
        // A null text only presses the confirmation's positive button, without filling in any
        // field.
        WorkModeTest.answerLatestDialog(null);
        assertEquals(defaults, lv.getAdapter().getCount());
        // A rebuilt list confirms the deletion also reached storage.
        assertEquals(-1, WorkModeTest.indexOf(open(), "My rover"));
    }
}
