/*
 * Reads the manual base settings handed in through the launching intent's "MANUAL_BASE_SETTING"
 * extra when the screen opens. Later it returns the edited settings under the same key as an OK
 * result and closes the screen. initData supplies the object the screen edits, and setResult ends
 * the exchange, so setResult is meant to run last.
 */
package com.cyroto.gnssserver.ui.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyroto.gnssserver.data.receiver.DataManualBase;
import com.cyroto.gnssserver.ui.receiver.ActWorkModeAcceptManual;

import java.io.Serializable;

import org.androidannotations.annotations.EBean;

@EBean
public class AcceptManualController {

    public DataManualBase initData(Activity act) {
        Intent intent = act.getIntent();
        Serializable data;
        data = intent.getSerializableExtra("MANUAL_BASE_SETTING");
        DataManualBase manualData;
        // A missing extra, or an extra of another type, gives a fresh default object, so callers
        // never receive null.
        if (data != null && data instanceof DataManualBase) {
            manualData = (DataManualBase) data;
        } else {
            manualData = new DataManualBase();

        }

        return manualData;
    }

    public void setResult(Context context, DataManualBase manualSettingData) {

        Intent itData = new Intent();
        itData.putExtra("MANUAL_BASE_SETTING", manualSettingData);

        // The context must be an ActWorkModeAcceptManual; any other Context throws
        // ClassCastException before a result is set.
        ActWorkModeAcceptManual act = (ActWorkModeAcceptManual) context;
        act.setResult(Activity.RESULT_OK, itData);
        act.finish();

    }
}
